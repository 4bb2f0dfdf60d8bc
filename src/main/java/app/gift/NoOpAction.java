/*
 * Zero-argument callback that does nothing and returns Unit, for use where a callback is required.
 */
package app.gift;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;



public final class NoOpAction implements Function0 {
    @Override // Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
