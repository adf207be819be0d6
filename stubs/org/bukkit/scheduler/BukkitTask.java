// Stand-in for the Bukkit API: a task on the server's tick clock.
package org.bukkit.scheduler;

/**
 * A scheduled task; one with a period runs every period ticks until it is cancelled.
 */
public class BukkitTask {

    final Runnable runnable;
    final long period;
    long nextRun;
    private boolean cancelled;

    BukkitTask(Runnable runnable, long nextRun, long period) {
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
