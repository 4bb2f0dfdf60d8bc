/*
 * Singleton factory that calls container.l with f5.h_2.class, then, holding the C_2 class lock,
 * checks two required-property bits and passes a new v_2 to C_2.b. It finally returns a new
 * d5.a_2.
 */
package app.providers;

import M4.y_2;

import b4.C_2;
import b4.v_2;

public final class FirelogProviderFactory implements M4.e_2 {
  public static final FirelogProviderFactory INSTANCE = new FirelogProviderFactory();

  @Override
  public final Object a(y_2 container) {
    f5.h_2 config = container.l(f5.h_2.class);
    synchronized (C_2.class) {
      // Bit 1: enableFirelog set, bit 2: firelogEventType set.
      byte set = (byte) 0;
      set = (byte) (set | (byte) 1);
      set = (byte) (set | (byte) 2);
      // Both bits are set just above, so set is 3 and the check passes. Had only bit 1 been set,
      // the exception would list " firelogEventType".
      if (set != (byte) 3) {
        StringBuilder missing = new StringBuilder();
        if ((set & 1) == 0) {
          missing.append(" enableFirelog");
        }
        if ((set & 2) == 0) {
          missing.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      C_2.b(new v_2());
    }
    return new d5.a_2();
  }
}
