/*
 * Integer callback that unboxes its argument and returns Unit; a null argument throws
 * NullPointerException on unboxing.
 */
package app.ui.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class IntIgnoreHandler implements Function1 {
    @Override // Function1
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        return Unit.INSTANCE;
    }
}
