/*
 * Default Menu built on a Bukkit inventory that it holds itself, with a parallel Slot array so
 * each click can find its handler. create builds the inventory with rows * 9 slots and a title
 * formatted by String.format, lets the contents bind, then renders once; opening is a separate
 * call. Every write goes through _setSlot, which updates the array and the visible item together.
 * Clicks look up the Slot by index, notify the contents, then let the Slot handle the click type.
 * An optional repeating task renders the menu again until it closes.
 */
package me.syreza.api.menu;

import lombok.Getter;

import me.syreza.api.JavaMain;
import me.syreza.api.menu.slot.ItemSlot;
import me.syreza.api.menu.slot.Slot;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Простое меню
 *
 */
public final class SimpleMenu implements Menu {

    /**
     * This is read once when the class loads, so the plugin instance must exist before SimpleMenu
     * is first used.
     */
    private static final JavaMain JAVA_PLUGIN = JavaMain.getInstance();

    @Getter
    private final Player player;
    @Getter
    private MenuContents contents;
    @Getter
    private Inventory inventory;
    private Slot[] slots;
    private BukkitTask updater;

    /**
     * When false, a write to a slot that already shows an item is skipped, clears included, so
     * only empty slots can be filled.
     */
    private final boolean overrideItems;

    /**
     * Создание меню
     *
     */
    public static @NotNull Menu create(@NotNull MenuContents contents, @NotNull Player viewer, int rows,
                                       @NotNull String title, @Nullable Object @Nullable... parameters) {
        // overrideItems defaults to true.
        return create(contents, viewer, rows, true, title, parameters);
    }

    public static @NotNull Menu create(@NotNull MenuContents contents, @NotNull Player viewer, int rows, boolean overrideItems,
                                       @NotNull String title, @Nullable Object @Nullable... parameters) {
        SimpleMenu menu = new SimpleMenu(viewer, contents, overrideItems);
        menu.init(rows, title, parameters);
        menu.update();
        return menu;
    }

    private SimpleMenu(Player viewer, MenuContents contents, boolean overrideItems) {
        this.player = viewer;
        this.overrideItems = overrideItems;
        this.contents = contents;
    }

    private void init(int rows, String title, Object[] parameters) {
        // 3 rows give 27 slots. The title is a format string, so a literal % must be written as
        // %%.
        int size = rows * 9;
        this.slots = new Slot[size];
        this.inventory = Bukkit.createInventory(this, size, String.format(title, parameters));

        // contents.init runs after the inventory and array exist, so it can already call set and
        // clear.
        this.contents.init(this);
    }

    /**
     * This is true while anyone is viewing the inventory, not only player.
     */
    public boolean isOpen() {
        return !this.inventory.getViewers().isEmpty();
    }

    public void update() {
        this.contents.render();
    }

    public void open() {
        this.player.openInventory(this.inventory);
    }

    public void reopen() {
        this.update();
        this.open();
    }

    public void close() {
        this.player.closeInventory();
    }

    /**
     * Any earlier updater is cancelled first, so at most one timer per menu runs. delay is in
     * ticks and serves as both the first delay and the period.
     */
    public void runUpdater(int delay) {
        if (this.updater != null) this.updater.cancel();

        this.updater = Bukkit.getScheduler().runTaskTimer(JAVA_PLUGIN, this::update, delay, delay);
    }

    /**
     * MenuListener calls this when the inventory closes; contents.close runs before the updater is
     * cancelled.
     */
    public void onClose() {
        this.contents.close();

        if (this.updater != null) this.updater.cancel();
    }

    public void onClick(int slot, @NotNull ClickType type) {
        // No bounds check here; MenuListener only passes slots below the inventory size, which
        // equals the array length.
        Slot element = this.slots[slot];
        if (element != null) {
            this.contents.click(element);
            element.handle(type);
        }
    }

    private void _setSlot(int slotIndex, Slot slot) {
        if (!this.overrideItems && this.inventory.getItem(slotIndex) != null) return;

        this.slots[slotIndex] = slot;
        // A null slot clears both the array entry and the shown item.
        this.inventory.setItem(slotIndex, slot == null ? null : slot.getItem());
    }

    public void set(int slotIndex, @NotNull Slot slot) {
        this._setSlot(slotIndex, slot);
    }

    public void set(int slotIndex, @NotNull ItemStack item) {
        this._setSlot(slotIndex, ItemSlot.from(item));
    }

    public void clear(int x, int y) {
        this._setSlot(MenuHelper.slot(x, y), null);
    }

    public void set(int x, int y, @NotNull Slot slot) {
        this._setSlot(MenuHelper.slot(x, y), slot);
    }

    public void clear(int slotIndex) {
        this._setSlot(slotIndex, null);
    }

    /**
     * This bypasses overrideItems and replaces the array rather than emptying it.
     */
    public void clear() {
        this.inventory.clear();
        this.slots = new Slot[this.inventory.getSize()];
    }

    /**
     * Order matters: clear wipes the old items, the new contents bind, then render fills the menu.
     * The old contents get no close call.
     */
    public void setContents(@NotNull MenuContents contents) {
        this.contents = contents;
        this.clear();

        this.contents.init(this);

        this.update();
    }
}
