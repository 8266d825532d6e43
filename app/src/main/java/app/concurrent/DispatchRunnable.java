/*
 * Moves a task from the scheduler's scheduled executor onto its plain executor service. When
 * fired, run wraps the task and listener in a ListenerRunnable and submits it to the executor
 * service, so the scheduled executor's thread only does the hand-off.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;

import app.util.Holder;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final ExtractionKt scheduler;
    public final Runnable task;
    public final Holder listener;

    public DispatchRunnable(ExtractionKt scheduler, Runnable task, Holder listener, int mode) {
        this.mode = mode;
        this.scheduler = scheduler;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Mode mapping into ListenerRunnable: 0 stays 0 (report, then rethrow), 1 becomes 2
        // (complete the future with null), and any other value becomes 1 (report, then swallow).
        switch (mode) {
            case 0: {
                ExecutorService executor = scheduler.executorService;
                ListenerRunnable action = new ListenerRunnable(task, listener, 0);
                executor.execute(action);
                return;
            }
            case 1: {
                ExecutorService executor = scheduler.executorService;
                ListenerRunnable action = new ListenerRunnable(task, listener, 2);
                executor.execute(action);
                return;
            }
            default: {
                ExecutorService executor = scheduler.executorService;
                ListenerRunnable action = new ListenerRunnable(task, listener, 1);
                executor.execute(action);
                return;
            }
        }
    }
}
