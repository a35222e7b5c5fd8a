// Stand-in for Bukkit's PotionEffectType: the effects that the tests name.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, REGENERATION;

    /**
     * Ignores case, null for an unknown name.
     */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return null;
    }
}
