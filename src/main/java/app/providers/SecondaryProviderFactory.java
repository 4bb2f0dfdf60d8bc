/*
 * Singleton factory whose a method calls container.l with f5.a_2.class, then returns a new f5.b_2.
 */
package app.providers;

import M4.y_2;

public final class SecondaryProviderFactory implements M4.e_2 {
  public static final SecondaryProviderFactory INSTANCE = new SecondaryProviderFactory();

  @Override
  public final Object a(y_2 container) {
    f5.a_2 cleaner = container.l(f5.a_2.class);
    return new f5.b_2();
  }
}
