// Stand-in for Bukkit's Attribute: the attributes that the tests name.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ATTACK_DAMAGE, GENERIC_MAX_HEALTH
}
