/*
 * Single-argument function that unboxes its Integer argument, discards it and returns Unit. A
 * non-Integer argument throws ClassCastException, and null throws on unboxing.
 */
package app.message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntegerConsumer implements Function1 {

    public IntegerConsumer() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();

        return Unit.INSTANCE;
    }
}
