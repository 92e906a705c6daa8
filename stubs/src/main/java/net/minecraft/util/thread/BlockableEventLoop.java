// Stand-in for Minecraft 1.21.1: net.minecraft.util.thread.BlockableEventLoop (tasks queued for the side's next tick, run on the game thread).
package net.minecraft.util.thread;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class BlockableEventLoop<R extends Runnable> implements Executor {
    private final ConcurrentLinkedQueue<Runnable> pending = new ConcurrentLinkedQueue<>();

    @Override
    public void execute(Runnable task) { pending.add(task); }

    /** Runs the tasks queued before this call; tasks they queue wait for the next tick. */
    public void runAllTasks() {
        for (int n = pending.size(); n > 0; n--) {
            Runnable task = pending.poll();
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
