package app.message;

import app.function.TwoArgCallback;
import kotlin.Unit;

/*
 * TwoArgCallback that ignores both (position, message) and returns Unit.
 */
public final class PairNoOpCallback implements TwoArgCallback {

    public PairNoOpCallback() {
    }

    /**
     * The casts still throw ClassCastException if the first argument is not an Integer or the
     * second not a String.
     */
    @Override // TwoArgCallback
    public final Object invoke(Object p1, Object p2) {
        int value = ((Integer) p1).intValue();
        String str = (String) p2;
        return Unit.INSTANCE;
    }
}
