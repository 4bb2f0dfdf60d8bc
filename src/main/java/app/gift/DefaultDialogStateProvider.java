/*
 * Supplies a new price adapter, already switched into VIP mode, each time it is invoked.
 */
package app.gift;


import app.shop.VipPriceAdapter;
import kotlin.jvm.functions.Function0;

public final class DefaultDialogStateProvider implements Function0 {
    @Override // Function0
    public final Object invoke() {
        VipPriceAdapter vipPriceAdapter = new VipPriceAdapter();
        vipPriceAdapter.setVipMode(true);
        return vipPriceAdapter;
    }
}
