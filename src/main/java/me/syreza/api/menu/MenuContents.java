/*
 * Callbacks a Menu drives to bind, render, react and close.
 */
package me.syreza.api.menu;

import me.syreza.api.menu.slot.Slot;

import org.jetbrains.annotations.NotNull;

public interface MenuContents {
    void init(@NotNull Menu inventory);

    void click(@NotNull Slot slot);

    void render();

    void close();
}
