/*
 * Builds chat messages from config texts: a text is looked up by key through ConfigUtils, &#RRGGBB
 * hex codes and & color codes are turned into colors, and {name} placeholders are filled from
 * alternating name/value arguments. The hex step calls ChatColor.of by reflection, which the
 * static block looks up once. If any lookup failed, hex codes are skipped and only & codes are
 * translated. The public replacePlaceholders substitutes before coloring and runs PlaceholderAPI
 * for players.
 */
package me.syreza.api.utils;

import java.awt.Color;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;
import me.syreza.api.JavaMain;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageUtils {

    /**
     * Group 1 holds the six hex digits without the "&#" prefix; replaceColors adds "#" back before
     * calling of.
     */
    private static final Pattern HEX_COLORS_PATTERN = Pattern.compile("&#([a-fA-F0-9]{6})");

    /**
     * These stay null when the static lookup fails, and replaceColors checks all three before
     * doing any hex conversion.
     */
    private static Method colorOf;
    private static Method colorOfStr;
    private static Method getColor;

    static {
        // Catching Throwable keeps class initialization from failing on a ChatColor that lacks
        // these methods.
        try {
            colorOf = ChatColor.class.getMethod("of", Color.class);
            colorOfStr = ChatColor.class.getMethod("of", String.class);
            getColor = ChatColor.class.getMethod("getColor");
        } catch (Throwable ignored) {
        }
    }


    /**
     * Позволяет быстро отправить сообщение игроку
     * @param sender - получатель
     * @param key - сообщение которое надо отправить
     * @param replaced - {placeholder} и значение
     */
    public static void sendMessage(CommandSender sender, String key, Object... replaced) {
        // Colors are translated before placeholders are filled, so color codes inside substituted
        // values stay as plain text.
        String message = ConfigUtils.getString(JavaMain.getInstance(), "messages.yml", key);
        message = replaceColors(message);
        message = replacePlaceholders(message, replaced);
        sender.sendMessage(message);
    }

    /**
     * Позволяет написать куда брать сообщение
     * @param sender - получатель
     * @param filename - название файла
     * @param key - путь
     * @param replaced - {placeholder} и значение
     */
    public static void sendMessage(CommandSender sender, String filename, String key, Object... replaced) {
        String message = ConfigUtils.getString(JavaMain.getInstance(), filename, key);
        message = replaceColors(message);
        message = replacePlaceholders(message, replaced);
        sender.sendMessage(message);
    }

    /**
     * Позволяет получить сообщение
     * @param filename - название файла
     * @param key - путь
     * @param replaced - {placeholder} и значение
     */
    public static String getMessage(String filename, String key, Object... replaced) {
        String message = ConfigUtils.getString(JavaMain.getInstance(), filename, key);
        message = replaceColors(message);
        message = replacePlaceholders(message, replaced);
        return message;
    }


    /**
     * Заменяет hex-цвета вида &#RRGGBB и цветовые коды с & на цвета
     * @param message - сообщение в котором нужно заменить
     * @return String
     */
    public static String replaceColors(String message) {
        if (colorOf != null && colorOfStr != null && getColor != null) {
            StringBuffer stringBuffer = new StringBuffer();
            Matcher matcher = HEX_COLORS_PATTERN.matcher(message);
            while (matcher.find()) {
                String hexColorString = matcher.group(1);
                // For example, "&#ff0000Hi" has its match replaced by the text of of("#ff0000"),
                // and appendTail then adds "Hi".
                matcher.appendReplacement(stringBuffer, of("#" + hexColorString).toString());
            }
            matcher.appendTail(stringBuffer);
            message = stringBuffer.toString();
        }
        // Runs even without hex support, so codes like &a are always translated.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    private static String replacePlaceholders(String message, Object... replaced) {
        NumberFormat formatter = NumberFormat.getInstance(Locale.GERMANY);
        // Arguments are read as name/value pairs, and an unpaired trailing name is ignored. For
        // example, ("amount", 1500) turns "{amount}" into "1.500", because the German format
        // groups thousands with a period.
        for (int i = 0; i < replaced.length; i += 2) {
            if (i + 1 < replaced.length) {
                String placeholder = "{" + replaced[i] + "}";
                String value = String.valueOf(replaced[i + 1]);

                try {
                    // Only values that parse as an int get grouped; "1.5" or numbers outside int
                    // range are inserted unchanged.
                    int numericValue = Integer.parseInt(value);
                    value = formatter.format(numericValue);
                } catch (NumberFormatException ignored) {}

                message = message.replace(placeholder, value);
            }
        }
        return message;
    }

    /**
     * Заменяет все {placeholder} на введенный текст
     * @param sender - нужно для placeholderapi
     * @param message - сообщение в котором нужно заменить
     * @param replaced - {placeholder} и значение
     * @return String
     */
    public static String replacePlaceholders(CommandSender sender, String message, Object... replaced) {
        // Unlike the private overload, this one inserts values as given, with no number
        // formatting.
        for (int i = 0; i < replaced.length; i += 2) {
            String placeholder = "{" + replaced[i] + "}";
            if (i + 1 < replaced.length) {
                String value = String.valueOf(replaced[i + 1]);
                message = message.replace(placeholder, value);
            }
        }
        if (sender instanceof Player) {
            Player player = (Player) sender;
            message = PlaceholderAPI.setPlaceholders(player, message);
        }
        // Coloring comes last, so color codes from inserted values and from PlaceholderAPI results
        // are translated too.
        return replaceColors(message);
    }


    /**
     * Returns RESET when the reflective method is missing, and wraps any invocation failure in a
     * RuntimeException.
     */
    protected static ChatColor of(String color) {
        if (colorOfStr != null) {
            try {
                return (ChatColor) colorOfStr.invoke(null, color);
            } catch (Throwable ex) {
                throw new RuntimeException(ex);
            }
        }
        return ChatColor.RESET;
    }

    protected static ChatColor of(Color color) {
        if (colorOf != null) {
            try {
                return (ChatColor) colorOf.invoke(null, color);
            } catch (Throwable ex) {
                throw new RuntimeException(ex);
            }
        }
        return ChatColor.RESET;
    }



}
