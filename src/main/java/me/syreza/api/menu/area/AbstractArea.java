/*
 * Links areas into a chain through prev, whose Lombok getter and setter satisfy Area, so counting
 * and visiting cover this area and every earlier one.
 */
package me.syreza.api.menu.area;

import java.util.function.IntConsumer;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;

@Setter
@Getter
public abstract class AbstractArea implements Area {
    protected Area prev;

    @Override
    public final int countAll() {
        // Recursive sum: a chain of areas counting 2, 3 and 4 gives 9.
        return this.count() + (prev == null ? 0 : prev.countAll());
    }

    @Override
    public final void forEachAll(int items, @NotNull IntConsumer consumer) {
        forEach(items, consumer);
        if (prev != null) {
            prev.forEachAll(items, consumer);
        }
    }
}
