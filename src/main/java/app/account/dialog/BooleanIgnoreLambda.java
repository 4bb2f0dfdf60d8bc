package app.account.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Discards its Boolean argument and always returns Unit.INSTANCE; a null or non-Boolean argument still
 * throws.
 */
public final class BooleanIgnoreLambda implements Function1 {
    @Override // Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
