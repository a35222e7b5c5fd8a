package me.syreza.api.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class VanishUtils {

    /**
     * isVanished reads only this list, not actual visibility.
     */
    public static List<UUID> vanishPlayers = new ArrayList<>();


    /**
     * Позволяет проверить, находится ли игрок в ванише.
     * @param player - игрок для проверки
     * @return boolean
     */
    public static boolean isVanished(Player player) {
        return vanishPlayers.contains(player.getUniqueId());
    }

    /**
     * Позволяет скрыть игрока от всех, у кого нет пермишена addon.vanish.bypass, и добавить его в список.
     * @param plugin - ваш плагин
     * @param player - игрок для ваниша
     */
    public static void hidePLayer(Plugin plugin, Player player) {
        for (Player viewer : Bukkit.getOnlinePlayers()) {
            // Holders of the bypass permission keep seeing the vanished player.
            if (viewer.hasPermission("addon.vanish.bypass")) continue;
            // Only players online right now are hidden from; anyone joining later is not handled
            // here.
            viewer.hidePlayer(plugin, player);
        }
        if (!vanishPlayers.contains(player.getUniqueId())) vanishPlayers.add(player.getUniqueId());
    }

    /**
     * Позволяет вернуть игрока из ваниша и убрать его из списка.
     * @param plugin - ваш плагин
     * @param player - игрок для ваниша
     */
    public static void showPlayer(Plugin plugin, Player player) {
        for (Player viewer : Bukkit.getOnlinePlayers()) {
            // Shows to everyone, including bypass holders, who could already see the player.
            viewer.showPlayer(plugin, player);
        }
        vanishPlayers.remove(player.getUniqueId());
    }
}
