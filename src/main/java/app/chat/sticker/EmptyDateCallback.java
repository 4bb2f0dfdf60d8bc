/*
 * Takes a year, month and day and discards them, returning Unit; a null or non-Integer argument
 * throws on the cast or unboxing.
 */
package app.chat.sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class EmptyDateCallback implements Function3 {
    @Override
    public final Object invoke(Object year, Object month, Object day) {
        ((Integer) year).intValue();
        ((Integer) month).intValue();
        ((Integer) day).intValue();
        return Unit.INSTANCE;
    }
}
