/*
 * Executor that runs tasks one at a time, in the order they are submitted, on a single thread at
 * the highest priority. It is shared through the Holder instance, which is created the first time
 * Holder is accessed.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class MessagePoolExecutor implements Executor {
    public final ThreadPoolExecutor executor;

    public MessagePoolExecutor() {
        // fails early if the name format is invalid
        String.format("message-pool-%d", 0);
        // One core and one maximum thread with an unbounded LinkedBlockingQueue make extra tasks
        // wait in FIFO order. The thread is named message-pool-0 and gets priority 10, which
        // equals Thread.MAX_PRIORITY.
        executor = new ThreadPoolExecutor(
                /*corePoolSize=*/1, /*maximumPoolSize=*/1,
                /*keepAliveTime=*/0L, /*unit=*/TimeUnit.MILLISECONDS,
                /*workQueue=*/new LinkedBlockingQueue<>(),
                /*threadFactory=*/new NamedThreadFactory(
                        Executors.defaultThreadFactory(),
                        /*nameFormat=*/"message-pool-%d", new AtomicLong(0),
                        /*priority=*/10));
    }

    public static final class Holder {
        public static final MessagePoolExecutor instance = new MessagePoolExecutor();
    }

    @Override
    public final void execute(Runnable command) {
        executor.execute(command);
    }
}
