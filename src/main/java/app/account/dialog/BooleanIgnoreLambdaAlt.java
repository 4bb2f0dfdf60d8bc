package app.account.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Same behaviour as BooleanIgnoreLambda: the argument is unboxed, ignored, and Unit.INSTANCE returned.
 */
public final class BooleanIgnoreLambdaAlt implements Function1 {
    @Override // Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
