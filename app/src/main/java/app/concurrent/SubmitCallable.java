/*
 * Runs on the scheduled executor when a delayed Callable falls due and forwards it to the executor
 * service, wrapped in a TaskWrapper with the listener. call returns the resulting Future, not the
 * task's own value.
 */
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import app.tasks.TaskWrapper;
import app.util.Holder;

public final class SubmitCallable implements Callable {
    public final ExtractionKt scheduler;
    public final Callable task;
    public final Holder listener;

    public SubmitCallable(ExtractionKt scheduler, Callable task, Holder listener) {
        this.scheduler = scheduler;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        ExecutorService executor = scheduler.executorService;
        TaskWrapper wrapper = new TaskWrapper(21, this.task, this.listener);
        return executor.submit(wrapper);
    }
}
