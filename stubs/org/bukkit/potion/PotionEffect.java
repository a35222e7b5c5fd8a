// Stand-in for Bukkit's PotionEffect: an effect type with its duration in ticks and its amplifier.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
}
