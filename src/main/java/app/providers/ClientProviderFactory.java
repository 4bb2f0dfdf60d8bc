/*
 * Singleton factory returning a new e5.c_2.a_2 built from container.m applied to d5.a_2.class.
 */
package app.providers;

import M4.y_2;

public final class ClientProviderFactory implements M4.e_2 {
  public static final ClientProviderFactory INSTANCE = new ClientProviderFactory();

  @Override
  public final Object a(y_2 container) {
    return new e5.c_2.a_2(container.m(d5.a_2.class));
  }
}
