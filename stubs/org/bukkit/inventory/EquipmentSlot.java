// Stand-in for Bukkit's EquipmentSlot: the slots that the code names.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
