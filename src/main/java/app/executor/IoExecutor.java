/*
 * Executor backed by a growable thread pool, shared through the Holder instance, which is created
 * the first time Holder is accessed.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class IoExecutor implements Executor {
    public final ThreadPoolExecutor executor;

    public IoExecutor() {
        // fails early if the name format is invalid
        String.format("io-pool-%d", 0);
        // With zero core threads and a SynchronousQueue, each task goes straight to an idle thread
        // or to a new thread, so tasks never wait in a queue. Idle threads end after 60 seconds,
        // and threads are named io-pool-0, io-pool-1 and so on.
        executor = new ThreadPoolExecutor(
                /*corePoolSize=*/0, /*maximumPoolSize=*/Integer.MAX_VALUE,
                /*keepAliveTime=*/60L, /*unit=*/TimeUnit.SECONDS,
                /*workQueue=*/new SynchronousQueue<>(),
                /*threadFactory=*/new NamedThreadFactory(
                        Executors.defaultThreadFactory(),
                        /*nameFormat=*/"io-pool-%d", new AtomicLong(0),
                        /*priority=*/null));
    }

    public static final class Holder {
        public static final IoExecutor instance = new IoExecutor();
    }

    @Override
    public final void execute(Runnable command) {
        executor.execute(command);
    }
}
