package me.syreza.api.menu.area;

import java.util.function.IntConsumer;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import me.syreza.api.menu.MenuHelper;

import org.jetbrains.annotations.NotNull;

/**
 * A w x h block of slots whose top-left corner is at column x, row y.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class Rectangle extends AbstractArea {
    private final int x;
    private final int y;
    private final int w;
    private final int h;

    public static @NotNull Rectangle create(int x, int y, int w, int h) {
        return new Rectangle(x, y, w, h);
    }

    @Override
    public int count() {
        return w * h;
    }

    /**
     * Every slot of the rectangle, row by row and left to right within a row.
     */
    @Override
    public void forEach(int items, @NotNull IntConsumer action) {
        for (int row = y; row < y + h; row++) {
            for (int column = x; column < x + w; column++) {
                action.accept(MenuHelper.slot(column, row));
            }
        }
    }
}
