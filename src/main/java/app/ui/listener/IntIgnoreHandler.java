package app.ui.listener;

import Bb.Function1;
import nb.Unit;

public final class IntIgnoreHandler implements Function1 {
    @Override // Bb.Function1
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        return Unit.INSTANCE;
    }
}
