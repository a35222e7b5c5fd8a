// Stand-in for Bukkit's BukkitTask: a scheduled task, its owner and its next tick.
package org.bukkit.scheduler;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.plugin.Plugin;

@RequiredArgsConstructor
public class BukkitTask {
    @Getter
    private final Plugin owner;
    final Runnable runnable;
    final long period;
    long nextRun;
    @Getter
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
