/*
 * Deferred action that tells the fragment's view model the VIP red-packet order for the captured
 * data is complete.
 */
package app.gift;



import mireren.CheckGiveMireRenData;
import mireren.MireRenViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RegisterObserverAction implements Function0 {
    public final CheckGiveMireRenData data;
    public final VipPurchaseFragment fragment;

    public RegisterObserverAction(VipPurchaseFragment vipPurchaseFragment, CheckGiveMireRenData checkGiveMireRenData) {
        this.fragment = vipPurchaseFragment;
        this.data = checkGiveMireRenData;
    }

    @Override // Function0
    public final Object invoke() {
        // The view model is fetched when this runs, not at construction, so the fragment must
        // still be able to provide it at that point.
        MireRenViewModel viewModel = this.fragment.getViewModel();
        CheckGiveMireRenData checkGiveMireRenData = this.data;
        viewModel.vipRedPacketOrderComplete(checkGiveMireRenData);
        return Unit.INSTANCE;
    }
}
