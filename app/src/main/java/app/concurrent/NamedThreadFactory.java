/*
 * Creates threads through the platform default factory. Each Runnable is wrapped in a TaskWrapper
 * that is also given this factory, and each thread is named from the prefix and a running counter.
 */
package app.concurrent;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import app.tasks.TaskWrapper;

public final class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory(String prefix, int priority, StrictMode.ThreadPolicy policy) {
        this.prefix = prefix;
        this.priority = priority;
        threadPolicy = policy;
    }

    @Override
    public final Thread newThread(Runnable r) {
        TaskWrapper wrapped = new TaskWrapper(20, this, r);
        Thread t = defaultFactory.newThread(wrapped);
        Locale locale = Locale.ROOT;
        // getAndIncrement keeps numbers unique even with concurrent callers and starts them at 0;
        // prefix "io" gives "io Thread #0", then "io Thread #1".
        long l = this.threadCount.getAndIncrement();
        String tName = this.prefix + " Thread #" + l;
        t.setName(tName);
        return t;
    }
}
