package app.tasks;

/** Calls back when a Task completes. */
public interface OnCompleteCallback<TResult> {
  /** Called with the completed {@code task}. */
  void onComplete(d6.h_2 task);
}
