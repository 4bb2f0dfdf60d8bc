package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Casts the argument to Integer and discards it, then returns Unit.INSTANCE.
 */
public final class IntegerIgnoringConsumer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        return Unit.INSTANCE;
    }
}
