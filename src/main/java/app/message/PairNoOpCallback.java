package app.message;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 * Function2 that ignores both (position, message) and returns Unit.
 */
public final class PairNoOpCallback implements Function2 {

    public PairNoOpCallback() {
    }

    /**
     * The casts still throw ClassCastException if the first argument is not an Integer or the
     * second not a String.
     */
    @Override // Function2
    public final Object invoke(Object p1, Object p2) {
        int value = ((Integer) p1).intValue();
        String str = (String) p2;
        return Unit.INSTANCE;
    }
}
