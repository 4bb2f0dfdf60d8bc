/*
 * Encodes CommentHolder values through the shared instance. When the class loads it registers one
 * deeply nested descriptor with fields.FieldRegistry: FieldTag(1) at the centre, then the numbers
 * 2 through 7 appended outward, each after a wrap with a FieldProperty.class local.
 */
package app.wire.handlers;

import java.io.IOException;

public final class MessageHandlerPapa implements encoding.ValueEncoder {

  public static final MessageHandlerPapa instance = new MessageHandlerPapa();

  // Registers the tagged field properties.
  static {
    Class<FieldProperty> typeForTag1 = FieldProperty.class;
    Class<FieldProperty> typeForTag2 = FieldProperty.class;
    Class<FieldProperty> typeForTag3 = FieldProperty.class;
    Class<FieldProperty> typeForTag4 = FieldProperty.class;
    Class<FieldProperty> typeForTag5 = FieldProperty.class;
    Class<FieldProperty> typeForTag6 = FieldProperty.class;
    // Six locals give six inner wraps and six appends, so seven numbers in all reach the
    // descriptor: 1 from FieldTag plus 2 to 7.
    fields.FieldRegistry.register(com.netease.nimlib.e.c.i.w_2.b(FieldProperty.class,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag6,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag5,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag4,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag3,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag2, tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag1, new FieldTag(1)), 2)),
        3)), 4)), 5)), 6)), 7)));
  }

  @Override public final void encode(Object value, Object input) throws IOException {
    CommentHolder RateActivityPapa = (CommentHolder) value;
    throw null;
  }
}
