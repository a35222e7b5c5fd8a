/*
 * Fluent contract for building a slot from an item and a click handler; setters return the builder
 * so calls chain before build.
 */
package me.syreza.api.menu.slot;

import java.util.function.Consumer;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public interface SlotBuilder {

    @NotNull
    SlotBuilder item(@NotNull ItemStack item);

    @NotNull
    SlotBuilder onClick(@NotNull Consumer<@NotNull ClickType> handler);

    @NotNull
    Slot build();

}
