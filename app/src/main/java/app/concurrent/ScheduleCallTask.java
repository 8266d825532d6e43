/*
 * Schedules a one-shot delayed task for a ListenableScheduledFuture, and type decides whether task
 * is treated as a Runnable or a Callable. Either way, the scheduled executor only hands the work
 * to the executor service when the delay expires.
 */
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.util.Holder;

public final class ScheduleCallTask implements ScheduleTask {
    public final int type;
    public final ExtractionKt scheduler;
    public final Object task;
    public final long delay;
    public final TimeUnit unit;

    public ScheduleCallTask(ExtractionKt scheduler,
                            Object task, long delay, TimeUnit unit, int type) {
        this.type = type;
        this.scheduler = scheduler;
        this.task = task;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(Holder listener) {
        switch (type) {
            case 0: {
                // Type 0 requires a Runnable; a Callable here throws ClassCastException. Dispatch
                // mode 1 makes the future complete with null when the task succeeds.
                Runnable r = (Runnable) task;
                ExtractionKt scheduler = this.scheduler;
                DispatchRunnable taskWrapper = new DispatchRunnable(scheduler, r, listener, 1);
                ScheduledExecutorService parent = scheduler.scheduledExecutor;
                return parent.schedule(taskWrapper, delay, unit);
            }
            default: {
                // Any other type requires a Callable. SubmitCallable submits it, wrapped with the
                // listener, to the executor service when the delay expires.
                Callable t = (Callable) task;
                ExtractionKt scheduler = this.scheduler;
                SubmitCallable submitter = new SubmitCallable(scheduler, t, listener);
                ScheduledExecutorService parent = scheduler.scheduledExecutor;
                return parent.schedule(submitter, delay, unit);
            }
        }
    }
}
