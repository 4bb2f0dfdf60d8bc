/*
 * Singleton factory whose a method calls container.l with f5.h_2.class, then returns a new g5.b_2.
 */
package app.providers;

import M4.y_2;

public final class AnalyticsProviderFactory implements M4.e_2 {
  public static final AnalyticsProviderFactory INSTANCE = new AnalyticsProviderFactory();

  @Override
  public final Object a(y_2 container) {
    f5.h_2 config = container.l(f5.h_2.class);
    return new g5.b_2();
  }
}
