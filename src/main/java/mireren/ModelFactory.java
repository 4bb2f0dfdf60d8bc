/*
 * Returns a new VipPriceAdapter on every call, never a shared one.
 */
package mireren;

import app.shop.VipPriceAdapter;

import kotlin.jvm.functions.Function0;

public final class ModelFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new VipPriceAdapter();
    }
}
