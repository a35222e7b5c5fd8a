// Stand-in for Bukkit's ClickType: the clicks that the code and the tests name.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT, DOUBLE_CLICK;

    public boolean isLeftClick() {
        return this == LEFT || this == DOUBLE_CLICK;
    }
}
