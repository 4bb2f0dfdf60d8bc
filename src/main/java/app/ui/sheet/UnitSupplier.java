package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Ignores all state and always returns Unit.INSTANCE.
 */
public final class UnitSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
