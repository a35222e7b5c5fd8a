/*
 * A slot that shows one fixed item and does nothing when clicked; instances come only from the
 * static from factory, because the Lombok-generated constructor is private.
 */
package me.syreza.api.menu.slot;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class ItemSlot implements Slot {
    private final ItemStack item;

    @NotNull
    public static Slot from(@NotNull ItemStack item) {
        return new ItemSlot(item);
    }

    @Override
    public @Nullable ItemStack getItem() {
        return item;
    }

    @Override
    public void handle(@NotNull ClickType type) {
    }

}
