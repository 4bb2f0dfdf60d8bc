/*
 * Static helpers for tasks. await blocks a background thread until a task finishes, then returns
 * its result or throws its failure inside an ExecutionException. callInBackground submits a
 * callable to the shared TaskExecutors pool and returns the task of a TaskCompletionSource.
 */
package app.tasks;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/** Helpers to wait on tasks and to run callables in the background. */
public final class Tasks {
  public static <TResult> TResult await(c6.f_2<TResult> task)
      throws ExecutionException, InterruptedException {
    // Calling from the main looper's thread throws IllegalStateException before any waiting
    // starts.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("await must not be called on the UI thread");
    }

    // A task that has already finished is answered at once, without registering the blocker.
    if (task.f()) {
      if (!task.g()) {
        throw new ExecutionException(task.d());
      }
      return task.e();
    }

    // The same blocker is registered through both c and b before the wait on blocker.a. The
    // outcome is then read from the task itself.
    d6.j_2.a_2 blocker = new d6.j_2.a_2<>();
    task.c(blocker);
    task.b(blocker);

    blocker.a.await();
    if (!task.g()) {
      throw new ExecutionException(task.d());
    }
    return task.e();
  }

  public static d6.h_2 callInBackground(Callable callable) {
    ThreadPoolExecutor ex = TaskExecutors.INSTANCE.executor;
    TaskCompletionSource tcs = new TaskCompletionSource<>();
    try {
      ex.execute(new d6.i_2(tcs, callable));
    } catch (Exception e) {
      // A rejected submission still returns a task, which already carries the exception instead of
      // the call throwing.
      tcs.trySetException(e);
    }
    return tcs.task;
  }
}
