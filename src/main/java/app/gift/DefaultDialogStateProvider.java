package app.gift;

import functions.Function0;

import app.shop.VipPriceAdapter;

public final class DefaultDialogStateProvider implements Function0 {
    @Override // functions.Function0
    public final Object invoke() {
        // Each call returns a new adapter, built with null and switched to vip mode.
        VipPriceAdapter vipPriceAdapter = new VipPriceAdapter(null);
        vipPriceAdapter.vipMode = true;
        return vipPriceAdapter;
    }
}
