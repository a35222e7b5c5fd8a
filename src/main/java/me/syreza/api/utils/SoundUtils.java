package me.syreza.api.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SoundUtils {

    /**
     * Позволяет проиграть звук перед отправителем
     * @param sender - отправитель
     * @param sound - звук
     */
    public static void playSound(CommandSender sender, Sound sound){
        // Console and other non-player senders are skipped silently.
        if(!(sender instanceof Player)) return;
        Player player = (Player) sender;
        Location location = player.getLocation();
        // Volume 1 and pitch 1, played at the player's own location and only to that player.
        player.playSound(location, sound, 1, 1);
    }

    /**
     * Позволяет проиграть звук удачи перед отправителем
     * @param sender - отправитель
     */
    public static void playSuccessfulSound(CommandSender sender){
        playSound(sender, Sound.BLOCK_NOTE_BLOCK_BELL);
    }

    /**
     * Позволяет проиграть звук ошибки перед отправителем
     * @param sender - отправитель
     */
    public static void playErrorSound(CommandSender sender){
        playSound(sender, Sound.ENTITY_VILLAGER_NO);
    }

    /**
     * Позволяет написать звук и проверить его
     * @param sound - название звука
     * @return звук или null, если такого нет
     */
    public static Sound getSound(String sound) {
        try {
            // valueOf needs the exact, case-sensitive enum constant name. An unknown name logs a
            // warning and returns null, so callers must check for null.
            return Sound.valueOf(sound);
        } catch (IllegalArgumentException exception) {
            Bukkit.getLogger().warning("[SOUND] Звука " + sound + " нет");
            return null;
        }
    }

}
