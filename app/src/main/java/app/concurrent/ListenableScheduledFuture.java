/*
 * Exposes a scheduled task as a FutureBase that results can be reported into. The constructor
 * hands the ScheduleTask a Holder pointing at this future; the work it schedules later sets this
 * future's value. The ScheduledFuture it returns becomes the delegate used for cancelling,
 * ordering and delay queries.
 */
package app.concurrent;

import app.futures.Cancellation;
import app.futures.FutureBase;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.util.Holder;

public final class ListenableScheduledFuture extends FutureBase implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ListenableScheduledFuture(ScheduleTask task) {
        Holder holder = new Holder(this, 26);
        this.delegate = task.schedule(holder);
    }

    @Override
    public final void cancelDelegate() {
        Future delegate = this.delegate;
        Object obj = this.value;
        // The delegate is interrupted only when the stored value is a Cancellation with
        // wasInterrupted set; a plain cancel, a normal result or null all give false.
        boolean mayInterruptIfRunning = (obj instanceof Cancellation) && ((Cancellation) obj).wasInterrupted;
        delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final int compareTo(Object other) {
        // other must be Delayed, or the cast throws ClassCastException.
        Delayed delegate = (Delayed) other;
        int result = this.delegate.compareTo(delegate);
        return result;
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        long delay = this.delegate.getDelay(unit);
        return delay;
    }
}
