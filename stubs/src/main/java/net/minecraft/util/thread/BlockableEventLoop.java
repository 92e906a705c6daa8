// Stand-in for Minecraft 1.21.1: net.minecraft.util.thread.BlockableEventLoop (only the members the mod calls).
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** Tasks handed to execute run on this side's next tick, when the owner calls runAllTasks. */
public abstract class BlockableEventLoop<R extends Runnable> implements Executor {
    private final String name;
    private final Queue<Runnable> pendingRunnables = new ConcurrentLinkedQueue<>();

    protected BlockableEventLoop(String name) { this.name = name; }
    protected BlockableEventLoop() { this("loop"); }
    public String name() { return name; }
    public void execute(Runnable task) { pendingRunnables.add(task); }
    public int getPendingTasksCount() { return pendingRunnables.size(); }
    public void runAllTasks() {
        for (int n = pendingRunnables.size(); n > 0; n--) {
            Runnable task = pendingRunnables.poll();
            if (task == null) break;
            task.run();
        }
    }
}
