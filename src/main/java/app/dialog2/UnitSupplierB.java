package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Supplier with no effect that returns the shared Unit.INSTANCE value.
 */
public final class UnitSupplierB implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
