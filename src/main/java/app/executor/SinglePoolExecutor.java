/*
 * Executor that runs tasks sequentially on one thread at default priority, named from
 * "single-pool-%d".
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class SinglePoolExecutor implements Executor {
    public final ThreadPoolExecutor executor;

    public SinglePoolExecutor() {
        // fails early if the name format is invalid
        String.format("single-pool-%d", 0);
        // A single core thread with an unbounded queue keeps tasks in submission order. Core
        // threads do not time out by default, so the zero keep-alive does not end the thread. If a
        // task's exception ends the thread, the pool creates a replacement named single-pool-1,
        // and so on.
        executor = new ThreadPoolExecutor(
                /*corePoolSize=*/1, /*maximumPoolSize=*/1,
                /*keepAliveTime=*/0L, /*unit=*/TimeUnit.MILLISECONDS,
                /*workQueue=*/new LinkedBlockingQueue<>(),
                /*threadFactory=*/new NamedThreadFactory(
                        Executors.defaultThreadFactory(),
                        /*nameFormat=*/"single-pool-%d", new AtomicLong(0),
                        /*priority=*/null));
    }

    public static final class Holder {
        /**
         * Created on first access to Holder.instance under the JVM's class initialization
         * guarantee, so only one pool exists.
         */
        public static final SinglePoolExecutor instance = new SinglePoolExecutor();
    }

    @Override
    public final void execute(Runnable run) {
        executor.execute(run);
    }
}
