/*
 * Singleton factory returning a new f5.d_2 built from container.m applied to i_2.class.
 */
package app.providers;

import M4.y_2;

import f5.i_2;

public final class MlKitProviderFactory implements M4.e_2 {
  public static final MlKitProviderFactory INSTANCE = new MlKitProviderFactory();

  @Override
  public final Object a(y_2 container) {
    return new f5.d_2(container.m(i_2.class));
  }
}
