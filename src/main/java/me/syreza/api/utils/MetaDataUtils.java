package me.syreza.api.utils;

import java.util.HashMap;
import java.util.Map;

import me.syreza.api.JavaMain;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitTask;

public class MetaDataUtils {

    /**
     * Holds at most one pending timeout task per player, keyed by the Player object.
     */
    private static final Map<Player, BukkitTask> taskMap = new HashMap<>();


    /**
     * Позволяет добавить метадату игроку, и по истечению времени удаляет её
     * @param player - игрок
     * @param metaData - ключ метадаты
     * @param metaValue - значение, если null то ставится true
     * @param time - время в секундах
     */
    public static void startTimer(final Player player, String metaData, String metaValue, long time){
        // Existing metadata is kept as is; the new timer replaces a pending one, which is cancelled.
        if(!player.hasMetadata(metaData)){
            if(metaValue == null){
                player.setMetadata(metaData,
                        new FixedMetadataValue(JavaMain.getInstance(), true));
            } else {
                player.setMetadata(metaData, new FixedMetadataValue(JavaMain.getInstance(), metaValue));
            }
        }
        BukkitTask task = Bukkit.getScheduler().runTaskLater(JavaMain.getInstance(), new Runnable() {
            @Override
            public void run() {
                // The map entry gates the timeout: once cancelTimer has removed it, this task does
                // nothing.
                BukkitTask task = taskMap.get(player);
                if(task == null){
                    return;
                }
                player.removeMetadata(metaData, JavaMain.getInstance());
                taskMap.remove(player);
                MessageUtils.sendMessage(player, "REQUEST_TIMEOUT");
                SoundUtils.playErrorSound(player);
            }
        }, time * 20);
        BukkitTask previous = taskMap.put(player, task);
        if(previous != null) previous.cancel();
    }

    /**
     * Позволяет снять метадату игрока и отменить таймер
     * @param player - игрок
     * @param metaData - ключ метадаты
     */
    public static void cancelTimer(final Player player, String metaData){
        // With no registered timer this returns early and the metadata is left in place.
        BukkitTask task = taskMap.get(player);
        if(task == null){
            return;
        }
        player.removeMetadata(metaData, JavaMain.getInstance());
        task.cancel();
        taskMap.remove(player);
    }
}
