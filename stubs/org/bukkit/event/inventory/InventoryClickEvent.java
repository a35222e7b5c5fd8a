// Stand-in for Bukkit's InventoryClickEvent: a click on a raw slot of the view, top inventory first.
package org.bukkit.event.inventory;

import lombok.Getter;

import org.bukkit.inventory.InventoryView;

@Getter
public class InventoryClickEvent extends InventoryEvent {
    private final int rawSlot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
    }

    /**
     * The index inside the clicked inventory: raw slots past the top inventory count again from 0.
     */
    public int getSlot() {
        int topSize = getView().getTopInventory().getSize();
        return rawSlot < topSize ? rawSlot : rawSlot - topSize;
    }
}
