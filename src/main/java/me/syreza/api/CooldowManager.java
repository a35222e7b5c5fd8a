/*
 * Keeps per-sender, per-command cooldown expiry times in a static in-memory map, with durations
 * read from commands.yml. setCooldown stores an expiry timestamp after a use. canUsage compares
 * the current time against it: when the command is blocked it messages the remaining whole seconds
 * and plays an error sound, and otherwise it drops the expired entry. Senders with
 * api.cooldown.bypass skip both.
 */
package me.syreza.api;

import java.util.HashMap;
import java.util.Map;

import me.syreza.api.utils.ConfigUtils;
import me.syreza.api.utils.MessageUtils;
import me.syreza.api.utils.SoundUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

public class CooldowManager {
    private static final Map<CommandSender, Map<BukkitCommand, Long>> cooldownMap = new HashMap<>();

    public static void setCooldown(BukkitCommand command, CommandSender sender) {
        if (sender.hasPermission("api.cooldown.bypass")) return;

        long cooldown = ConfigUtils.getLong(JavaMain.getInstance(), "commands.yml", command.getName() + ".cooldown");
        // A cooldown of 0 stores nothing, so canUsage later finds no entry and allows the command.
        if (cooldown == 0) return;

        long nowTime = System.currentTimeMillis();
        // The config value is in seconds, so a cooldown of 5 at 1000 ms gives an expiry of 6000
        // ms.
        long cooldownTime = nowTime + cooldown * 1000;
        Map<BukkitCommand, Long> playerCooldowns = cooldownMap.computeIfAbsent(sender, key -> new HashMap<>());
        playerCooldowns.put(command, cooldownTime);
    }

    public static boolean canUsage(BukkitCommand command, CommandSender sender) {
        if (sender.hasPermission("api.cooldown.bypass")) return true;

        Map<BukkitCommand, Long> playerCooldowns = cooldownMap.get(sender);
        if (playerCooldowns == null || !playerCooldowns.containsKey(command)) return true;
        long cooldown = playerCooldowns.get(command);
        long nowTime = System.currentTimeMillis();
        if (nowTime < cooldown) {
            long remainingTime = cooldown - nowTime;
            // Less than a second left counts as expired
            if (remainingTime < 1000) return true;
            // Integer division truncates, so 2500 ms remaining is shown as 2.
            MessageUtils.sendMessage(sender, "messages.yml", "COOLDOWN", "time", remainingTime / 1000);
            SoundUtils.playErrorSound(sender);
            return false;
        } else {
            playerCooldowns.remove(command);
            return true;
        }
    }
}
