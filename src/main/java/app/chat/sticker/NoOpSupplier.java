package app.chat.sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Does nothing. c() always returns the same shared value, Unit.INSTANCE.
 */
public final class NoOpSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
