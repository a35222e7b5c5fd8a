/*
 * Bukkit listener that keeps Menu inventories locked and forwards player input to the menu. Each
 * handler checks whether the top inventory of the view is held by a Menu. Clicks are cancelled and
 * routed to Menu.onClick with the slot and click type. Drags are cancelled, and closing the
 * inventory calls Menu.onClose.
 */
package me.syreza.api.listeners;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import me.syreza.api.menu.Menu;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class MenuListener implements Listener {
    public static @NotNull MenuListener create() {
        return new MenuListener();
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onClick(InventoryClickEvent e) {
        Inventory inventory = e.getView().getTopInventory();
        InventoryHolder holder = inventory.getHolder();

        if (!(holder instanceof Menu)) return;
        Menu menu = (Menu)holder;
        ClickType click = e.getClick();

        // The click is cancelled before the range checks, so clicks in the player's own inventory
        // are also blocked while a menu is on top, even though they never reach the menu.
        e.setCancelled(true);

        int slot = e.getSlot();

        // getSlot() is local to the clicked inventory, so bottom slot 3 also reports 3; raw slots
        // number the top inventory first, so the raw check stops such clicks, and negative slots
        // from clicks outside the window are dropped too.
        if (slot < 0 || slot >= inventory.getSize() || e.getRawSlot() >= inventory.getSize()) return;

        // Double clicks stay cancelled, so they cannot gather items, but the menu never sees them.
        if (click == ClickType.DOUBLE_CLICK) return;
        menu.onClick(slot, click);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onDrag(InventoryDragEvent e) {
        Inventory inventory = e.getView().getTopInventory();
        if (!(inventory.getHolder() instanceof Menu)) return;

        e.setCancelled(true);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
     public void onCloseInventory(InventoryCloseEvent e) {
        Inventory inventory = e.getView().getTopInventory();

        InventoryHolder holder = inventory.getHolder();

        if (!(holder instanceof Menu)) return;
        ((Menu) holder).onClose();
    }
}
