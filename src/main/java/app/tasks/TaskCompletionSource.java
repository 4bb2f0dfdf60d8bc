package app.tasks;

/** Sets the outcome of a task at most once. */
public final class TaskCompletionSource<TResult> {
  public final d6.h_2<TResult> task;

  /** Creates a new unfulfilled {@code TaskCompletionSource}. */
  public TaskCompletionSource() {
    this.task = new d6.h_2<>();
  }

  /**
   * Sets the exception of the {@code TaskCompletionSource}'s {@code Task} if the task has not
   * already completed.
   *
   * @see #trySetResult(Object)
   */
  public void trySetException(Exception e) {
    d6.h_2<TResult> task = this.task;
    Object lock;
    lock = task.a;
    synchronized (lock) {
      // b is the completed flag; the first call wins and every later one is ignored.
      if (!task.b) {
        task.b = true;
        task.d = e;
        // Waiters on the lock are woken, and i() runs, only after b and d are both set.
        task.a.notifyAll();
        task.i();
      }
    }
  }

  /**
   * Sets the result of the {@code TaskCompletionSource}'s {@code Task} if the task has not
   * already completed.
   *
   * @see #trySetException(Exception)
   */
  public void trySetResult(TResult result) {
    d6.h_2<TResult> task = this.task;
    Object lock;
    lock = task.a;
    synchronized (lock) {
      if (!task.b) {
        // Checked and set under the same lock, so a result and an exception can never both land.
        task.b = true;
        task.c = result;
        task.a.notifyAll();
        task.i();
      }
    }
  }
}
