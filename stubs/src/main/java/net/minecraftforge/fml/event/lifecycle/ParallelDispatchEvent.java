// Stand-in for Forge's setup event base: work queued here runs after every mod's listeners.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable task) {
        work.add(task);
        // The future is already complete before the task runs, unlike Forge, whose future
        // completes once the task has run.
        return CompletableFuture.completedFuture(null);
    }

    public void runQueuedWork() { work.forEach(Runnable::run); }
}
