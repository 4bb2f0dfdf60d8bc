/*
 * Encoder for FeedHolder values. When the class loads it builds the shared instance, then
 * registers a descriptor that wraps FieldTag(1) and appends 2.
 */
package app.wire.handlers;

import java.io.IOException;

public final class MessageHandlerCobalt implements encoding.ValueEncoder {

  public static final MessageHandlerCobalt instance = new MessageHandlerCobalt();

  // Registers the tagged field properties.
  static {
    Class<FieldProperty> typeForTag1 = FieldProperty.class;
    fields.FieldRegistry.register(com.netease.nimlib.e.c.i.w_2.b(FieldProperty.class, tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag1, new FieldTag(1)), 2)));
  }

  @Override public final void encode(Object value, Object input) throws IOException {
    // The cast rejects non-FeedHolder values with ClassCastException.
    FeedHolder PageAlphaAmber = (FeedHolder) value;
    throw null;
  }
}
