/*
 * Fluent builder that collects an item and a click handler and turns them into an immutable slot;
 * each setter returns the same builder, and build reads whatever was set last.
 */
package me.syreza.api.menu.slot;

import java.util.function.Consumer;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class SimpleSlotBuilder implements SlotBuilder {

    private ItemStack item;
    private Consumer<ClickType> handler;

    @NotNull
    public static SlotBuilder builder() {
        return new SimpleSlotBuilder();
    }

    @Override
    public @NotNull SlotBuilder item(@NotNull ItemStack item) {
        this.item = item;
        return this;
    }

    @Override
    public @NotNull SlotBuilder onClick(@NotNull Consumer<@NotNull ClickType> handler) {
        this.handler = handler;
        return this;
    }

    @Override
    public @NotNull Slot build() {
        // Unset fields pass through as null, so a builder with no item yields a slot whose getItem
        // returns null.
        return new SlotImpl(this.item, this.handler);
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    private static final class SlotImpl implements Slot {
        private final ItemStack item;
        private final Consumer<ClickType> handler;

        @Override
        public @Nullable ItemStack getItem() {
            return item;
        }

        @Override
        public void handle(@NotNull ClickType type) {
            // The null check lets a slot built without onClick ignore clicks instead of failing.
            if (handler != null) {
                handler.accept(type);
            }
        }
    }
}
