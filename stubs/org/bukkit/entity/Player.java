// Stand-in for Bukkit's Player: an online player whose messages, sounds, metadata, visibility and open inventory
// can be read.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

@Getter
public class Player extends CommandSender {
    private final UUID uniqueId = UUID.randomUUID();
    private final Location location = new Location(0, 64, 0);
    private final List<Sound> sounds = new ArrayList<>();
    private final Inventory inventory = new Inventory(null, 36, "Inventory");
    @Getter(lombok.AccessLevel.NONE)
    private final Map<String, Map<Plugin, FixedMetadataValue>> metadata = new HashMap<>();
    @Getter(lombok.AccessLevel.NONE)
    private final Set<UUID> hiddenPlayers = new HashSet<>();
    @Getter(lombok.AccessLevel.NONE)
    private Inventory openInventory;

    public Player(String name) {
        super(name);
    }

    /**
     * Only the sound is recorded; Bukkit plays it at the location with that volume and pitch.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public List<FixedMetadataValue> getMetadata(String key) {
        return new ArrayList<>(metadata.getOrDefault(key, Map.of()).values());
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.computeIfAbsent(key, name -> new HashMap<>()).put(value.owningPlugin(), value);
    }

    public void removeMetadata(String key, Plugin plugin) {
        metadata.computeIfPresent(key, (name, values) -> {
            values.remove(plugin);
            return values.isEmpty() ? null : values;
        });
    }

    /**
     * The plug-in is ignored; Bukkit keeps a player hidden until each plug-in that hid them shows
     * them.
     */
    public void hidePlayer(Plugin plugin, Player player) {
        hiddenPlayers.add(player.getUniqueId());
    }

    public void showPlayer(Plugin plugin, Player player) {
        hiddenPlayers.remove(player.getUniqueId());
    }

    public boolean canSee(Player player) {
        return !hiddenPlayers.contains(player.getUniqueId());
    }

    /**
     * An inventory already open is closed first, with its close event.
     */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        inventory.getViewers().add(this);
        return getOpenInventory();
    }

    public void closeInventory() {
        if (openInventory == null) return;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(getOpenInventory()));
        openInventory.getViewers().remove(this);
        openInventory = null;
    }

    /**
     * Never null: with nothing open, the top inventory is the player's own.
     */
    public InventoryView getOpenInventory() {
        // Bukkit's view with nothing open has the crafting grid on top instead.
        return new InventoryView(openInventory == null ? inventory : openInventory);
    }
}
