/*
 * A no-op Function1 whose mode picks the check: mode 0 unboxes a Boolean, and any other mode
 * requires a non-null String. DispatchClickListener uses mode 1.
 */
package app.article.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ValueCallback implements Function1 {
    public final int mode;

    public ValueCallback(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
        }
    }
}
