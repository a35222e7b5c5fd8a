// Stand-in for Bukkit's Color: an RGB colour.
package org.bukkit;

public record Color(int asRGB) {
    public static Color fromRGB(int rgb) {
        if ((rgb >> 24) != 0) throw new IllegalArgumentException("Extraneous data in: " + Integer.toHexString(rgb));
        return new Color(rgb);
    }
}
