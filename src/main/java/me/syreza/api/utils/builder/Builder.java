package me.syreza.api.utils.builder;

/**
 * Интерфейс для билдеров
 * @param <T> - тип создаваемого объекта
 */
public interface Builder<T> {
    /**
     * Returns the finished object of type T.
     */
    T build();
}
