package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the String to Intrinsics.checkNotNullParameter as "it", then returns Unit.INSTANCE.
 */
public final class StringConsumer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "it");
        return Unit.INSTANCE;
    }
}
