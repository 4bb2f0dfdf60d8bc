/*
 * Creates a new SummaryImpl on every invoke, so callers never share an instance.
 */
package app.dialog2;

import app.summary.SummaryImpl;
import kotlin.jvm.functions.Function0;

public final class SummaryProvider implements Function0 {
  @Override
  public final Object invoke() {
    return new SummaryImpl();
  }
}
