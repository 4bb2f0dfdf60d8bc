package app.account.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Discards its Integer argument and always returns Unit.INSTANCE; a null or non-Integer argument still
 * throws.
 */
public final class IntIgnoreLambda implements Function1 {
    @Override // Function1
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        return Unit.INSTANCE;
    }
}
