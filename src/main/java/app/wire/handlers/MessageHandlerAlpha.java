/*
 * Encodes PlaceholderVictor values through the shared instance field. Class loading first creates
 * that instance, then registers one nested descriptor with fields.FieldRegistry, built from
 * FieldProperty.class and the numbers 1, 2, 4, 5 and 6.
 */
package app.wire.handlers;

import java.io.IOException;

public final class MessageHandlerAlpha implements encoding.ValueEncoder {

  public static final MessageHandlerAlpha instance = new MessageHandlerAlpha();

  // Registers the tagged field properties.
  static {
    Class<FieldProperty> typeForTag1 = FieldProperty.class;
    Class<FieldProperty> typeForTag2 = FieldProperty.class;
    Class<FieldProperty> typeForTag4 = FieldProperty.class;
    Class<FieldProperty> typeForTag5 = FieldProperty.class;
    // Arguments are evaluated innermost first: FieldTag(1) is wrapped, then append receives 2, 4,
    // 5 and 6 moving outward; 3 is never passed.
    fields.FieldRegistry.register(com.netease.nimlib.e.c.i.w_2.b(FieldProperty.class,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag5,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag4,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag2, tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag1, new FieldTag(1)), 2)),
        4)), 5)), 6)));
  }

  @Override
  public final void encode(Object value, Object input) throws IOException {
    PlaceholderVictor placeholder1VictorAlpha = (PlaceholderVictor) value;
    throw null;
  }
}
