// Stand-in for the Bukkit API: runs tasks on a tick clock that the server advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Runs tasks after a delay in ticks, once or repeatedly; a delay below one tick means the next
 * tick. A period of zero marks a task that runs once.
 */
public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0L);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0L);
    }

    /**
     * Run the task after the delay, then every period ticks, at least one apart.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1L, period));
    }

    private BukkitTask schedule(Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1L, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /**
     * Advance the clock one tick and run the tasks that are due.
     */
    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (!task.isCancelled() && task.nextRun <= currentTick) {
                if (task.period > 0) {
                    task.nextRun += task.period;
                } else {
                    task.cancel();
                }
                task.runnable.run();
            }
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
