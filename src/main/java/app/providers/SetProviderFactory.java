/*
 * Singleton factory that passes the Set returned by container.x for e5.c_2.a_2.class into a new
 * e5.c_2.
 */
package app.providers;

import M4.y_2;

import java.util.Set;

public final class SetProviderFactory implements M4.e_2 {
  public static final SetProviderFactory INSTANCE = new SetProviderFactory();

  @Override
  public final Object a(y_2 container) {
    Set set = container.x(e5.c_2.a_2.class);
    return new e5.c_2(set);
  }
}
