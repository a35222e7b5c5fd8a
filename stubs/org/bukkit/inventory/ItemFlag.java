// Stand-in for Bukkit's ItemFlag: the flags that the tests name.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES
}
