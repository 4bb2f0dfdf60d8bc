/*
 * Creates and returns a new GoodListAdapter on each call, keeping no state.
 */
package app.message;

import app.adapter.GoodListAdapter;
import kotlin.jvm.functions.Function0;

public final class FragmentSupplierAlt implements Function0 {
    @Override
    public final Object invoke() {
        return new GoodListAdapter();
    }
}
