/*
 * Accepts a String and only returns Unit; a null argument makes checkNotNullParameter throw.
 */
package app.dialog.personal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StringCheckCallback implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        String it = (String) p0;
        Intrinsics.checkNotNullParameter(it, "");
        return Unit.INSTANCE;
    }
}
