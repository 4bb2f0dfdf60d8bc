/*
 * Singleton factory whose a method returns a new f5.i_2 on each call, without using the container.
 */
package app.providers;

import M4.y_2;

import f5.i_2;

public final class ContextProviderFactory implements M4.e_2 {
  public static final ContextProviderFactory INSTANCE = new ContextProviderFactory();

  @Override
  public final Object a(y_2 container) {
    return new i_2();
  }
}
