/*
 * Singleton holding one ThreadPoolExecutor with an unbounded queue and sizes taken from d6.a_2's
 * static fields. It also keeps the scheduler read from d6.a_2.b.
 */
package app.tasks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Holds the shared background executor for tasks. */
public final class TaskExecutors {
  public static final TaskExecutors INSTANCE = new TaskExecutors();
  public final ThreadPoolExecutor executor;
  public final d6.a_2.a_3 scheduler;

  public TaskExecutors() {
    d6.a_2 config = d6.a_2.b;
    executor =
        new ThreadPoolExecutor(
            d6.a_2.c,
            d6.a_2.d,
            1L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    // Core threads also stop after 1 second idle, so a quiet pool can drop to zero threads.
    executor.allowCoreThreadTimeOut(true);
    scheduler = config.a;
  }
}
