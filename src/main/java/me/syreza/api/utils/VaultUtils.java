package me.syreza.api.utils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultUtils {

    /**
     * Vault's economy for dependent plugins; null while no economy plugin is registered.
     */
    public static Economy economy;

    /**
     * Позволяет найти экономику, зарегистрированную в Vault
     */
    public static void setupVault() {
        RegisteredServiceProvider<Economy> provider = Bukkit.getServicesManager().getRegistration(Economy.class);
        if (provider == null) {
            Bukkit.getLogger().warning("[VAULT] Экономика не найдена");
            return;
        }
        economy = provider.getProvider();
    }
}
