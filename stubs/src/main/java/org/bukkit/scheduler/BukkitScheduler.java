/* Stand-in for the Bukkit API: runs tasks once their delay in server ticks has passed. */
package org.bukkit.scheduler;

import java.util.Comparator;
import java.util.PriorityQueue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private record Task(long due, long order, Runnable runnable) {
    }

    private final PriorityQueue<Task> tasks = new PriorityQueue<>(Comparator.comparingLong(Task::due).thenComparingLong(Task::order));
    private long currentTick;
    private long scheduled;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(currentTick + delay, scheduled++, task));
    }

    /** Lets ticks pass and runs the tasks that fall due, in order. */
    public void tick(long ticks) {
        currentTick += ticks;
        while (!tasks.isEmpty() && tasks.peek().due() <= currentTick) {
            tasks.poll().runnable().run();
        }
    }
}
