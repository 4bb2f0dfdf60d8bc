/*
 * Encodes EditDiaryBinding values, a type imported from the app.ui.binding package. Class
 * initialization creates the shared instance, then registers one FieldProperty descriptor nesting
 * FieldTag(1) with appended numbers 2 through 5.
 */
package app.wire.handlers;

import java.io.IOException;
import app.ui.binding.EditDiaryBinding;

public final class MessageHandlerLima implements encoding.ValueEncoder {

  /**
   * Exists before the static block registers anything.
   */
  public static final MessageHandlerLima instance = new MessageHandlerLima();

  // Registers the tagged field properties.
  static {
    Class<FieldProperty> typeForTag1 = FieldProperty.class;
    Class<FieldProperty> typeForTag2 = FieldProperty.class;
    Class<FieldProperty> typeForTag3 = FieldProperty.class;
    Class<FieldProperty> typeForTag4 = FieldProperty.class;
    fields.FieldRegistry.register(com.netease.nimlib.e.c.i.w_2.b(FieldProperty.class,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag4,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag3,
        tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag2, tags.TagChain.append(com.netease.nimlib.e.c.i.w_2.b(typeForTag1, new FieldTag(1)), 2)),
        3)), 4)), 5)));
  }

  @Override public final void encode(Object value, Object input) throws IOException {
    // The cast throws ClassCastException for anything other than an EditDiaryBinding; a null value
    // passes through it.
    EditDiaryBinding JuliantPresenterKilo = (EditDiaryBinding) value;
    throw null;
  }
}
