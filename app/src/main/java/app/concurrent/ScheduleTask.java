/*
 * Schedules work that reports into the Holder's future and returns the executor's ScheduledFuture.
 */
package app.concurrent;

import java.util.concurrent.ScheduledFuture;

import app.util.Holder;

public interface ScheduleTask {
    ScheduledFuture schedule(Holder listener);
}
