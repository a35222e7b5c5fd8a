/*
 * Menu area contract with an optional previous area; the All methods cover the whole chain, the
 * plain ones only this area.
 */
package me.syreza.api.menu.area;

import java.util.function.IntConsumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Area {
    @Nullable Area getPrev();
    void setPrev(@Nullable Area prev);

    void forEach(int items, @NotNull IntConsumer action);
    void forEachAll(int items, @NotNull IntConsumer action);

    int count();
    int countAll();
}
