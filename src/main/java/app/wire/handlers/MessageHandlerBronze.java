/*
 * Encoder for UserPageBinding values; class initialization registers one descriptor around
 * FieldTag(1) alone.
 */
package app.wire.handlers;

import java.io.IOException;

public final class MessageHandlerBronze implements encoding.ValueEncoder {

  /**
   * Built before the registration block, as static initializers run in textual order.
   */
  public static final MessageHandlerBronze instance = new MessageHandlerBronze();

  // Registers the tagged field property.
  static {
    fields.FieldRegistry.register(com.netease.nimlib.e.c.i.w_2.b(FieldProperty.class, new FieldTag(1)));
  }

  @Override
  public final void encode(Object value, Object input) throws IOException {
    UserPageBinding remoteServicexy = (UserPageBinding) value;
    throw null;
  }
}
