package app.dialog2;

import app.summary.SummaryImpl;

public final class SummaryProvider implements Bb.a_2 {
  @Override
  public final Object c() {
    // Each call returns a new SummaryImpl; nothing is cached.
    return new SummaryImpl();
  }
}
