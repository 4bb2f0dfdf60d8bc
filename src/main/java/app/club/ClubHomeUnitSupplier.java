package app.club;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Always returns Unit.INSTANCE and has no other effect.
 */
public final class ClubHomeUnitSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
