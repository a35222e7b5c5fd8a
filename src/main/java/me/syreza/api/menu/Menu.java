/*
 * Contract for a per-player menu that is also the holder of its Bukkit inventory, which is how
 * MenuListener recognises it. It covers opening, refreshing, click and close callbacks, and
 * per-slot writes.
 */
package me.syreza.api.menu;

import me.syreza.api.menu.slot.Slot;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public interface Menu extends InventoryHolder {

    @NotNull Player getPlayer();

    boolean isOpen();

    void update();

    void open();

    void reopen();

    void close();

    void runUpdater(int delay);

    void onClick(int slot, @NotNull ClickType type);

    void onClose();

    @Deprecated void set(int x, int y, @NotNull Slot slot);

    void set(int slotIndex, @NotNull Slot slot);

    void set(int slotIndex, @NotNull ItemStack item);

    void clear(int x, int y);

    void clear(int slotIndex);

    void clear();

    void setContents(@NotNull MenuContents contents);
}
