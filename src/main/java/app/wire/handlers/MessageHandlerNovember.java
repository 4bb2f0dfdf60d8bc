/*
 * Encodes GiftHolder values through a shared instance, registering at class load one FieldProperty
 * descriptor that nests FieldTag(1) and appends 2 then 3.
 */
package app.wire.handlers;

import java.io.IOException;

public final class MessageHandlerNovember implements encoding.ValueEncoder {

  public static final MessageHandlerNovember instance = new MessageHandlerNovember();

  // Registers the tagged field properties.
  static {
    Class<FieldProperty> typeForTag1 = FieldProperty.class;
    Class<FieldProperty> typeForTag2 = FieldProperty.class;
    fields.FieldRegistry.register(com.netease.nimlib.e.c.i.w_2.b(FieldProperty.class,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag2, tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag1, new FieldTag(1)), 2)),
        3)));
  }

  @Override public final void encode(Object value, Object input) throws IOException {
    // Values of other types fail here with ClassCastException; null passes the cast.
    GiftHolder CartSyncIntentServiceNovember = (GiftHolder) value;
    throw null;
  }
}
