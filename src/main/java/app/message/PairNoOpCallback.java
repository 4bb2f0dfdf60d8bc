package app.message;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 * Function2 that ignores both (position, message) and returns Unit.
 */
public final class PairNoOpCallback implements Function2<Integer, String, Unit> {

    public PairNoOpCallback() {
    }

    @Override // Function2
    public final Unit invoke(Integer p1, String p2) {
        return Unit.INSTANCE;
    }
}
