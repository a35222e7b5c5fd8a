// Stand-in for Bukkit's Enchantment: the enchantments that the tests name, with their normal maximum level.
package org.bukkit.enchantments;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum Enchantment {
    DAMAGE_ALL(5), DURABILITY(3);

    private final int maxLevel;

    /**
     * Case-sensitive, null for an unknown name.
     */
    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equals(name)) return enchantment;
        }
        return null;
    }
}
