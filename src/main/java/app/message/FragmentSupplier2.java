/*
 * Creates and returns a new GoodAdapter on each call.
 */
package app.message;

import adapter.GoodAdapter;
import kotlin.jvm.functions.Function0;

public final class FragmentSupplier2 implements Function0 {
    @Override
    public final Object invoke() {
        return new GoodAdapter();
    }
}
