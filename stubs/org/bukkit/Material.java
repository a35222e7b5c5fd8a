// Stand-in for Bukkit's Material: the item types that the code and the tests name.
package org.bukkit;

public enum Material {
    ARROW, SPECTRAL_ARROW, PLAYER_HEAD, POTION, STONE, DIAMOND_SWORD
}
