package app.chat.sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Accepts a String, passes it to Intrinsics.checkNotNullParameter under the name "it", and always returns Unit.INSTANCE.
 */
public final class StringConsumer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
