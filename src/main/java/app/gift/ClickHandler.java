/*
 * Handles a click in one of two fragments, choosing behaviour by the action id fixed at
 * construction. Id 0 treats the held fragment as the VIP purchase screen: it logs an event, leaves
 * Alipay as the only checked payment option and reselects the recommended price. Any other id
 * treats the fragment as the good-luck notice dialog and acts on its lighting status.
 */
package app.gift;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;


import app.ui.binding.VipPurchaseBinding;

import app.dialog.personal.GoodLuckLightingCoroutineKt;
import app.dialog.personal.GoodLuckNoticeDialogFragment;
import app.dialog.personal.GoodLuckNoticeViewModel;


import app.flags.ReminderToasts;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment's real type must match the action id, because each branch casts it without
 * checking; a mismatch throws ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int actionId;
    public final Fragment fragment;

    public ClickHandler(Fragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                VipPurchaseFragment vipPurchaseFragment = (VipPurchaseFragment) this.fragment;
                vipPurchaseFragment.reportGiveGiftEvent("vip-选择支付方式");
                VipPurchaseBinding vipPurchaseBinding = vipPurchaseFragment.getBinding();
                // Throws if getBinding returns null, so this branch expects the fragment's view to
                // still exist when the click arrives.
                Intrinsics.checkNotNull(vipPurchaseBinding);
                vipPurchaseBinding.cbWxPayCheckbox.setChecked(false);
                VipPurchaseBinding vipPurchaseBinding2 = vipPurchaseFragment.getBinding();
                Intrinsics.checkNotNull(vipPurchaseBinding2);
                vipPurchaseBinding2.cbAliPayCheckbox.setChecked(true);
                VipPurchaseBinding vipPurchaseBinding3 = vipPurchaseFragment.getBinding();
                Intrinsics.checkNotNull(vipPurchaseBinding3);
                vipPurchaseBinding3.cbHuaweiPayCheckbox.setChecked(false);
                // Runs after all three checkboxes are set, so the price is reselected with Alipay
                // already chosen.
                vipPurchaseFragment.selectRecommendedPrice();
                return;
            default:
                GoodLuckNoticeDialogFragment goodLuckNoticeDialogFragment = (GoodLuckNoticeDialogFragment) this.fragment;
                int intValue = goodLuckNoticeDialogFragment.getLightingStatus();
                // Status 1 shows a short toast, status 2 starts the lighting coroutine, and any
                // other value does nothing.
                if (intValue != 1) {
                    if (intValue == 2) {
                        GoodLuckNoticeViewModel goodLuckNoticeViewModel = goodLuckNoticeDialogFragment.getViewModel();
                        // Launched in the view model's scope, so the work is tied to the view
                        // model rather than to the dialog's view.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(goodLuckNoticeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GoodLuckLightingCoroutineKt.lightingCoroutine(goodLuckNoticeViewModel, continuation));
                        return;
                    }
                    return;
                }
                ReminderToasts.showShortToast(2131952229);
                return;
        }
    }
}
