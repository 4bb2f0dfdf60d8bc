/*
 * Singleton factory that builds an f5.a_2 and registers a p_2 in that object's set. It then starts
 * a thread running an n_2 over the same reference queue and set.
 */
package app.providers;

import M4.y_2;

import f5.n_2;
import f5.p_2;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanerProviderFactory implements M4.e_2 {
  public static final CleanerProviderFactory INSTANCE = new CleanerProviderFactory();

  @Override
  public final Object a(y_2 container) {
    f5.a_2 cleaner = new f5.a_2();
    ReferenceQueue queue = cleaner.a;
    Set refs = cleaner.b;
    refs.add(new p_2(cleaner, queue, refs));
    n_2 runnable = new n_2(queue, refs);
    // Background daemon thread that drains the reference queue.
    Thread thread = new Thread(runnable, "MlKitCleaner");
    // As a daemon, this thread does not keep the process alive. Each call to a starts one more
    // such thread.
    thread.setDaemon(true);
    thread.start();
    return cleaner;
  }
}
