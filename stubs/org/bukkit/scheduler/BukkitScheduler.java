// Stand-in for Bukkit's BukkitScheduler: tasks that run on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(new BukkitTask(plugin, task, -1), delay);
    }

    /**
     * A period under one tick runs every tick.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(new BukkitTask(plugin, task, Math.max(period, 1)), delay);
    }

    private BukkitTask schedule(BukkitTask task, long delay) {
        task.nextRun = currentTick + Math.max(delay, 0);
        tasks.add(task);
        return task;
    }

    public void cancelTasks(Plugin plugin) {
        tasks.forEach(task -> {
            if (task.getOwner() == plugin) task.cancel();
        });
    }

    /**
     * One server tick: runs every task that is due, a one-off task once.
     */
    public void tick() {
        currentTick++;
        for (BukkitTask task : List.copyOf(tasks)) {
            if (task.isCancelled() || task.nextRun > currentTick) continue;
            task.runnable.run();
            if (task.period > 0) task.nextRun += task.period;
            else task.cancel();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
