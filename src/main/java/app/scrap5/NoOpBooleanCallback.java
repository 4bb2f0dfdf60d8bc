/*
 * Kotlin callback that unboxes its Boolean argument and returns Unit; a null argument throws.
 */
package app.scrap5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;



public final class NoOpBooleanCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
