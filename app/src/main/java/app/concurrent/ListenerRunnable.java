/*
 * Runs a task and reports its outcome to the ListenableScheduledFuture held in listener.value. The
 * mode decides what success and failure do to that future. Only Exception is caught, so an Error
 * passes through without being recorded.
 */
package app.concurrent;

import app.futures.FutureBase;

import app.util.Holder;

public final class ListenerRunnable implements Runnable {
    public final int mode;
    public final Runnable task;
    public final Holder listener;

    public ListenerRunnable(Runnable task, Holder listener, int mode) {
        this.mode = mode;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Mode 0: a failure is recorded on the future and then rethrown to the executing
            // thread; success leaves the future untouched.
            case 0: {
                Runnable r = task;
                try {
                    r.run();
                    return;
                } catch (Exception e) {
                    ((ListenableScheduledFuture) listener.value).setException(e);
                    throw e;
                }
            }
            // Mode 1: a failure is recorded and swallowed, and success again leaves the future
            // untouched.
            case 1: {
                Runnable r = task;
                try {
                    r.run();
                } catch (Exception e) {
                    ((ListenableScheduledFuture) listener.value).setException(e);
                }
                return;
            }
            // Any other mode completes the future, with null on success or with the exception on
            // failure.
            default: {
                Runnable task = this.task;
                FutureBase future = (ListenableScheduledFuture) listener.value;
                try {
                    task.run();
                    future.set(null);
                } catch (Exception e) {
                    future.setException(e);
                }
                return;
            }
        }
    }
}
