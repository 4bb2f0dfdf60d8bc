/*
 * Click handler where kind 0 closes a RedPacketTimeoutDialog and any other kind responds to the
 * VIP checkbox on a VipPurchaseFragment. With the box checked, the first recommended price is
 * tested against the account balance. Enough balance keeps the box checked and shows the
 * discounted price; too little unchecks it and shows a long toast. With the box unchecked, one of
 * the payment checkboxes is made sure to be selected and the full recommended price is shown.
 */
package app.dialog;

import android.view.View;

import app.AppViewModel;
import app.gift.VipPurchaseFragment;
import app.flags.ReminderToasts;
import app.ui.binding.VipPurchaseBinding;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.VipPrice;


import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class VipDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public VipDialogClickListener(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                ((RedPacketTimeoutDialog) target).dismiss();
            }
            default -> {
                VipPurchaseFragment vipPurchaseFragment = (VipPurchaseFragment) target;
                VipPurchaseBinding binding = vipPurchaseFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                Integer payType = null;
                if (binding.cbVipCheckbox.isChecked()) {
                    // Only the first recommended price is used; without one nothing changes.
                    Iterator<VipPrice> it = vipPurchaseFragment.getAdapter().getPrices().iterator();
                    VipPrice vipPrice;
                    do {
                        if (!it.hasNext()) {
                            return;
                        }
                        vipPrice = it.next();
                    } while (vipPrice.getRecommend() != 1);
                    // Throws UninitializedPropertyAccessException naming mAppViewModel if the
                    // fragment's view model was never set.
                    AppViewModel appViewModel = vipPurchaseFragment.mAppViewModel;
                    if (appViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
                        throw null;
                    }
                    AccountEntity account = appViewModel.accountEntity.getValue();
                    // A missing account counts as balance 0, so any positive discountNumber fails.
                    // Example: balance 50 with discountNumber 30 passes, while balance 20 fails.
                    if ((account != null ? account.getBalance() : 0) >= vipPrice.getDiscountNumber()) {
                        VipPurchaseBinding binding2 = vipPurchaseFragment.getBinding();
                        Intrinsics.checkNotNull(binding2);
                        binding2.cbVipCheckbox.setChecked(true);
                        int vipNum = vipPrice.getVipNum();
                        // For vipNum 1 or 3, all three payment boxes are cleared; other values
                        // leave them unchanged.
                        if (vipNum == 1 || vipNum == 3) {
                            VipPurchaseBinding binding3 = vipPurchaseFragment.getBinding();
                            Intrinsics.checkNotNull(binding3);
                            binding3.cbWxPayCheckbox.setChecked(false);
                            VipPurchaseBinding binding4 = vipPurchaseFragment.getBinding();
                            Intrinsics.checkNotNull(binding4);
                            binding4.cbAliPayCheckbox.setChecked(false);
                            VipPurchaseBinding binding5 = vipPurchaseFragment.getBinding();
                            Intrinsics.checkNotNull(binding5);
                            binding5.cbHuaweiPayCheckbox.setChecked(false);
                        }
                        VipPurchaseBinding binding6 = vipPurchaseFragment.getBinding();
                        Intrinsics.checkNotNull(binding6);
                        // Shown as price minus discountPrice. For example, price 30 and
                        // discountPrice 6 give "24".
                        binding6.tvPrice.setText(String.valueOf(vipPrice.getPrice() - vipPrice.getDiscountPrice()));
                        return;
                    }
                    VipPurchaseBinding binding7 = vipPurchaseFragment.getBinding();
                    Intrinsics.checkNotNull(binding7);
                    binding7.cbVipCheckbox.setChecked(false);
                    ReminderToasts.showLongToast("糖豆不足，请充值~");
                    return;
                }
                // On the unchecked path, the VIP box is forced off before the payment boxes are
                // examined.
                VipPurchaseBinding binding8 = vipPurchaseFragment.getBinding();
                Intrinsics.checkNotNull(binding8);
                binding8.cbVipCheckbox.setChecked(false);
                VipPurchaseBinding binding9 = vipPurchaseFragment.getBinding();
                Intrinsics.checkNotNull(binding9);
                // Boxes are checked in the order cbWxPayCheckbox, cbAliPayCheckbox,
                // cbHuaweiPayCheckbox. The first checked one sets payType to 0, 2 or 3, and the
                // later boxes are not examined.
                if (binding9.cbWxPayCheckbox.isChecked()) {
                    payType = 0;
                } else {
                    VipPurchaseBinding binding10 = vipPurchaseFragment.getBinding();
                    Intrinsics.checkNotNull(binding10);
                    if (binding10.cbAliPayCheckbox.isChecked()) {
                        payType = 2;
                    } else {
                        VipPurchaseBinding binding11 = vipPurchaseFragment.getBinding();
                        Intrinsics.checkNotNull(binding11);
                        if (binding11.cbHuaweiPayCheckbox.isChecked()) {
                            payType = 3;
                        }
                    }
                }
                // When no payment box is checked, cbWxPayCheckbox is checked as the default.
                if (payType == null) {
                    VipPurchaseBinding binding12 = vipPurchaseFragment.getBinding();
                    Intrinsics.checkNotNull(binding12);
                    binding12.cbWxPayCheckbox.setChecked(true);
                }
                // Every recommended price writes tvPrice, so with several the last one's full
                // price stays on screen. With none, the text is left unchanged.
                for (VipPrice vipPrice2 : vipPurchaseFragment.getAdapter().getPrices()) {
                    if (vipPrice2.getRecommend() == 1) {
                        VipPurchaseBinding binding13 = vipPurchaseFragment.getBinding();
                        Intrinsics.checkNotNull(binding13);
                        binding13.tvPrice.setText(String.valueOf(vipPrice2.getPrice()));
                    }
                }
            }
        }
    }
}
