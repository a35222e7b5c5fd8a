package me.syreza.api.utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerUtils {

    /**
     * Позволяет быстро проверить, есть ли у игрока пермишен
     * @param sender - отправитель
     * @param permission - пермишен для проверки
     * @return boolean
     */
    public static boolean hasPermission(CommandSender sender, String permission) {
        if (sender.hasPermission(permission)) return true;

        // On denial the sender gets NO_PERMISSION with {permission} filled in, plus the error
        // sound.
        MessageUtils.sendMessage(sender, "messages.yml", "NO_PERMISSION", "permission", permission);
        SoundUtils.playErrorSound(sender);
        return false;
    }

    /**
     * Позволяет быстро проверить, является ли отправитель игроком
     * @param sender - отправитель для проверки
     * @return boolean
     */
    public static boolean instanceOfPlayer(CommandSender sender) {
        if (sender instanceof Player) return true;

        // The error sound would do nothing here, since playSound skips non-players.
        MessageUtils.sendMessage(sender, "ONLY_PLAYER");
        return false;
    }

    /**
     * Позволяет проверить, если игрок прописал себя аргументом
     * @param sender - как отправитель
     * @param player - как игрок который прописался себе вторым аргументом
     * @return boolean
     */
    public static boolean isSelf(CommandSender sender, Player player) {
        // Reference comparison; true means the caller should stop, because the message and sound
        // have already been sent.
        if (sender == player) {
            MessageUtils.sendMessage(sender, "COMMAND_SELF");
            SoundUtils.playErrorSound(sender);
            return true;
        }
        return false;
    }

    /**
     * Позволяет проверить, онлайн ли игрок указанный аргументом, а также учитывает ваниш.
     * @param sender - это тот кто попытался выполнить команду
     * @param player - это проверка на цель
     * @param name - имя игрока для сообщения
     * @return boolean
     */
    public static boolean isOffline(CommandSender sender, Player player, String name) {
        // A null player means the name did not resolve to an online player.
        if (player == null) {
            MessageUtils.sendMessage(sender, "messages.yml", "PLAYER_OFFLINE", "player", name);
            SoundUtils.playErrorSound(sender);
            return true;
        }

        // A vanished target gets the same PLAYER_OFFLINE reply as a missing one, unless the sender
        // holds addon.vanish.bypass.
        if (VanishUtils.isVanished(player)) {
            if (sender.hasPermission("addon.vanish.bypass"))
                return false;

            MessageUtils.sendMessage(sender, "messages.yml", "PLAYER_OFFLINE", "player", name);
            SoundUtils.playErrorSound(sender);
            return true;
        }

        return false;
    }

}
