/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor. execute adds
 * each task to the queue under the queue's monitor, then submits the shared DrainTask to the
 * delegate. DrainTask is built with this executor, which gives it the queue, state and
 * runSequence. state starts at 1, is set to 2 when a drain is requested, and is moved to 3 after
 * submission unless a run has intervened.
 */
package app.concurrent;

import app.compose.RunnableWrapper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

import app.drain.DrainTask;
import app.checks.Preconditions;

public final class SequentialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque queue;
    public int state;
    public long runSequence;
    public final DrainTask drainTask;
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());

    public SequentialExecutor(Executor executor) {
        super();
        Preconditions.checkNotNull(executor);
        delegate = executor;
        ArrayDeque arrayDeque = new ArrayDeque();
        queue = arrayDeque;
        state = 1;
        runSequence = 0;
        DrainTask worker = new DrainTask(this);
        drainTask = worker;
    }

    @Override
    public final void execute(Runnable r) {
        Preconditions.checkNotNull(r);
        long startRunSequence;
        RunnableWrapper wrapperRunnable;
        synchronized (queue) {
            int currentState = state;
            // In state 3 or 4 the task is only queued and the drain task is not submitted again.
            // In this path r is queued as is, not wrapped.
            if (currentState == 4 || currentState == 3) {
                queue.add(r);
                return;
            }
            // runSequence is only compared in this method. If it changes between this snapshot and
            // the final check, the state is left unchanged.
            startRunSequence = runSequence;
            wrapperRunnable = new RunnableWrapper(r, 22);
            queue.add(wrapperRunnable);
            state = 2;
        }
        try {
            delegate.execute(drainTask);
        } catch (RuntimeException | Error th) {
            synchronized (queue) {
                int currentState = state;
                // On failure, the wrapper is removed from the queue if it is still there and state
                // is 1 or 2. A RejectedExecutionException is then rethrown only when that removal
                // succeeded; any other exception or Error is always rethrown.
                boolean wasOffered = (currentState == 1 || currentState == 2)
                        && queue.removeLastOccurrence(wrapperRunnable);
                if (!(th instanceof RejectedExecutionException) || wasOffered) {
                    throw th;
                }
                return;
            }
        }
        // This unlocked check is repeated under the lock. It moves 2 to 3 only if runSequence
        // still equals the snapshot, for example 5 and 5, and state is still 2.
        if (state == 2) {
            synchronized (queue) {
                if (runSequence == startRunSequence && state == 2) {
                    state = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SequentialExecutor@");
        sb.append(System.identityHashCode(this));
        sb.append("{");
        sb.append(this.delegate);
        sb.append("}");
        return sb.toString();
    }

}
