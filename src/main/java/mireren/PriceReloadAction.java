/*
 * Invoking it passes the stored order to checkOrder on the CoinChargeDialog's view model; the body
 * matches PriceLoadAction.
 */
package mireren;

import app.account3.CheckOrderData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PriceReloadAction implements Function0 {

    public final CoinChargeDialog dialog;

    public final CheckOrderData order;

    public PriceReloadAction(CoinChargeDialog coinChargeDialog, CheckOrderData checkOrderData) {
        this.dialog = coinChargeDialog;
        this.order = checkOrderData;
    }

    @Override
    public final Object invoke() {
        this.dialog.getViewModel().checkOrder(this.order);
        return Unit.INSTANCE;
    }
}
