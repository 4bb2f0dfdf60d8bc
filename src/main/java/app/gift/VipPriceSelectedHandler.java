/*
 * Price-selection callback for the VIP purchase fragment: it logs the selection event and
 * refreshes the price view with the chosen item.
 */
package app.gift;


import com.zhy.qianyan.core.data.model.VipPrice;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class VipPriceSelectedHandler implements Function2<Integer, VipPrice, Unit> {
    public final VipPurchaseFragment fragment;

    public VipPriceSelectedHandler(VipPurchaseFragment vipPurchaseFragment) {
        this.fragment = vipPurchaseFragment;
    }

    @Override // Function2
    public final Unit invoke(Integer first, VipPrice vipPrice) {
        // The first argument is ignored; only the non-null VipPrice drives the update.
        Intrinsics.checkNotNullParameter(vipPrice, "vipPrice");
        this.fragment.reportGiveGiftEvent("vip-选择价格");
        this.fragment.updatePriceView(vipPrice);
        return Unit.INSTANCE;
    }
}
