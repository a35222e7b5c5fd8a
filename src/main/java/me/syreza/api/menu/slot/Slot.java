/*
 * Menu slot contract: an item to show, possibly null, and a click reaction; builder hands out a
 * fresh SimpleSlotBuilder.
 */
package me.syreza.api.menu.slot;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Slot {
    @NotNull
    static SlotBuilder builder() {
        return SimpleSlotBuilder.builder();
    }

    @Nullable ItemStack getItem();
    void handle(@NotNull ClickType type);
}
