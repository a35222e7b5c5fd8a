/*
 * Converts column x and row y of a nine-wide grid to a slot index, so (2, 1) gives 11.
 */
package me.syreza.api.menu;

import lombok.experimental.UtilityClass;

/**
 * Утилита меню
 *
 */
@UtilityClass
public class MenuHelper {

    public static int slot(int x, int y) {
        return 9 * y + x;
    }
}
