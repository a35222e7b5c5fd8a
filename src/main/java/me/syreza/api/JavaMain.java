/*
 * Serves as the plugin entry point. onLoad records the instance and hands it to ConfigUtils before
 * anything else runs. onEnable registers the menu listener, sets up Vault and creates the three
 * config files. onDisable closes any open Menu inventories and cancels this plugin's scheduled
 * tasks. Other classes reach the plugin through the static getInstance getter.
 */
package me.syreza.api;

import lombok.Getter;

import me.syreza.api.listeners.MenuListener;
import me.syreza.api.menu.Menu;
import me.syreza.api.utils.ConfigUtils;
import me.syreza.api.utils.VaultUtils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.java.JavaPlugin;

public final class JavaMain extends JavaPlugin {

    @Getter
    private static JavaMain instance;

    @Override
    public void onLoad() {
        instance = this;
        ConfigUtils.setPlugin(this);
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(MenuListener.create(), this);
        VaultUtils.setupVault();
        ConfigUtils.createConfigFile(this, "messages.yml");
        ConfigUtils.createConfigFile(this, "settings.yml");
        ConfigUtils.createConfigFile(this, "commands.yml");
    }

    @Override
    public void onDisable() {
        for (Player player : getServer().getOnlinePlayers()) {
            // Only the top inventory's holder is checked, so only players viewing a Menu are
            // affected.
            InventoryHolder holder = player.getOpenInventory().getTopInventory().getHolder();
            if (!(holder instanceof Menu)) continue;
            // The inventory is closed first, and then onClose runs on the menu holder so it can do
            // its own cleanup before the plugin stops.
            player.closeInventory();
            ((Menu) holder).onClose();
        }
        getServer().getScheduler().cancelTasks(this);
    }
}
