/*
 * Schedules a repeating task in two stages. On each tick the scheduled executor only runs a
 * DispatchRunnable, which submits the real work to the executor service. The returned
 * ScheduledFuture becomes the delegate of the ListenableScheduledFuture whose Holder is passed in.
 */
package app.concurrent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.util.Holder;

public final class PeriodicScheduleTask implements ScheduleTask {
    public final int mode;
    public final ExtractionKt scheduler;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public PeriodicScheduleTask(ExtractionKt scheduler, Runnable task, long initialDelay, long period,
                                TimeUnit unit, int mode) {
        this.mode = mode;
        this.scheduler = scheduler;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(Holder listener) {
        // Mode 0 uses fixed-rate timing with dispatch mode 0, where failures are reported and then
        // rethrown. Any other mode uses fixed-delay timing with dispatch mode 2, where failures
        // are reported and swallowed.
        switch (mode) {
            case 0: {
                ExtractionKt extractionKt = this.scheduler;
                DispatchRunnable dispatchRunnable = new DispatchRunnable(extractionKt, task, listener, 0);
                ScheduledExecutorService executor = extractionKt.scheduledExecutor;
                // Ticks count from each start; initialDelay 1 and period 5 seconds fire at 1, 6
                // and 11, however long each task runs on the worker.
                return executor.scheduleAtFixedRate(dispatchRunnable, initialDelay, period, unit);
            }
            default: {
                ExtractionKt extractionKt = this.scheduler;
                DispatchRunnable dispatchRunnable = new DispatchRunnable(extractionKt, task, listener, 2);
                ScheduledExecutorService executor = extractionKt.scheduledExecutor;
                // The delay is measured from the end of each dispatch. Dispatch returns right
                // after submitting to the executor service, not when the task itself finishes.
                return executor.scheduleWithFixedDelay(dispatchRunnable, initialDelay, period, unit);
            }
        }
    }
}
