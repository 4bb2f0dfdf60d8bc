package app.progress;

/** Receives progress updates. */
public interface ProgressListener {
  /**
   * Both counts are long, so values past Integer.MAX_VALUE are allowed.
   */
  void onProgress(long current, long total);
}
