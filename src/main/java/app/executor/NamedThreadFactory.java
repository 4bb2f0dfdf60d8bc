/*
 * ThreadFactory that has a delegate create each thread, then renames it from a format string and a
 * shared counter, and sets its priority when one is given.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String nameFormat;
    public final AtomicLong counter;
    // null keeps the delegate's priority
    public final Integer priority;

    public NamedThreadFactory(ThreadFactory delegate,
                              String nameFormat, AtomicLong counter,
                              Integer priority) {
        this.delegate = delegate;
        this.nameFormat = nameFormat;
        this.counter = counter;
        this.priority = priority;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = delegate.newThread(runnable);
        // getAndIncrement is atomic, so each thread gets the next number even under concurrent
        // calls. For example, "io-pool-%d" with a counter starting at 0 yields io-pool-0, then
        // io-pool-1.
        thread.setName(String.format(nameFormat, counter.getAndIncrement()));
        if (priority != null) {
            thread.setPriority(priority);
        }
        return thread;
    }
}
