/*
 * Checks whether a command argument parses as an int, and tells the sender with a NOT_NUMBER
 * message and an error sound when it does not.
 */
package me.syreza.api;

import me.syreza.api.utils.MessageUtils;
import me.syreza.api.utils.SoundUtils;

import org.bukkit.command.CommandSender;

public class CastManager {

    public static boolean catToInt(CommandSender sender, String number) {
        // Null or empty input returns false without any message or sound.
        if (number == null || number.isEmpty()) return false;
        try {
            // Values outside int range, such as 3000000000, fail here just like non-digits.
            Integer.parseInt(number);
            return true;
        } catch (NumberFormatException exception) {
            MessageUtils.sendMessage(sender, "NOT_NUMBER");
            SoundUtils.playErrorSound(sender);
            return false;
        }
    }

}
