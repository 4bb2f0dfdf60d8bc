/*
 * When invoked, asks the CoinChargeDialog's view model to check the stored order, then returns
 * Unit.
 */
package mireren;

import app.account3.CheckOrderData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PriceLoadAction implements Function0 {

    public final CoinChargeDialog dialog;

    public final CheckOrderData order;

    public PriceLoadAction(CoinChargeDialog coinChargeDialog, CheckOrderData checkOrderData) {
        this.dialog = coinChargeDialog;
        this.order = checkOrderData;
    }

    @Override
    public final Object invoke() {
        this.dialog.getViewModel().checkOrder(this.order);
        return Unit.INSTANCE;
    }
}
