/*
 * Accepts an Integer, unboxes it and ignores it, returning Unit.
 */
package app.message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpIntegerConsumer implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        ((Integer) p0).intValue();
        return Unit.INSTANCE;
    }
}
