/*
 * Fluent builder contract for a slot set up from an icon material, name and description arguments
 * and a click handler; each setter returns the builder so calls chain until build.
 */
package me.syreza.api.menu.slot;

import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocalizedSlotBuilder {

    @NotNull
    LocalizedSlotBuilder icon(@NotNull Material material);

    @NotNull
    LocalizedSlotBuilder name(@Nullable Object @Nullable ... args);

    @NotNull
    LocalizedSlotBuilder description(@Nullable Object @Nullable ... args);

    @NotNull
    LocalizedSlotBuilder withoutDescription();

    @NotNull
    LocalizedSlotBuilder onClick(@NotNull Consumer<@NotNull ClickType> handler);

    @NotNull
    Slot build();

}
