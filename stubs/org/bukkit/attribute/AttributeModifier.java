// Stand-in for Bukkit's AttributeModifier: an amount added to an attribute while the item is in a slot.
package org.bukkit.attribute;

import java.util.UUID;

import org.bukkit.inventory.EquipmentSlot;

public record AttributeModifier(UUID uniqueId, String name, double amount, Operation operation, EquipmentSlot slot) {
    public enum Operation {
        ADD_NUMBER
    }
}
