/*
 * Creates and returns a new GoodGridAdapter on each call, keeping no state.
 */
package app.message;

import app.adapter.GoodGridAdapter;
import kotlin.jvm.functions.Function0;

public final class FragmentSupplierThird implements Function0 {
    @Override
    public final Object invoke() {
        return new GoodGridAdapter();
    }
}
