package app.dialog;

import android.view.View;

import app.AppViewModel;
import app.gift.VipPurchaseFragment;
import app.flags.ReminderToasts;
import app.ui.binding.FragmentVipPurchaseBinding;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.VipPrice;

import W5.a_2;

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
                FragmentVipPurchaseBinding binding = vipPurchaseFragment.binding;
                Intrinsics.checkNotNull(binding);
                Integer payType = null;
                if (binding.cbDeduct.isChecked()) {
                    // Only the first recommended price is used; without one nothing changes.
                    Iterator<VipPrice> it = vipPurchaseFragment.getAdapter().list.iterator();
                    VipPrice vipPrice;
                    do {
                        if (!it.hasNext()) {
                            return;
                        }
                        vipPrice = it.next();
                    } while (vipPrice.getRecommend() != 1);
                    AppViewModel appViewModel = vipPurchaseFragment.mAppViewModel;
                    if (appViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
                        throw null;
                    }
                    AccountEntity account = appViewModel.accountEntity.d();
                    if ((account != null ? account.getBalance() : 0) >= vipPrice.getDiscountNumber()) {
                        FragmentVipPurchaseBinding binding2 = vipPurchaseFragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.cbDeduct.setChecked(true);
                        int vipNum = vipPrice.getVipNum();
                        if (vipNum == 1 || vipNum == 3) {
                            FragmentVipPurchaseBinding binding3 = vipPurchaseFragment.binding;
                            Intrinsics.checkNotNull(binding3);
                            binding3.cbPayType0.setChecked(false);
                            FragmentVipPurchaseBinding binding4 = vipPurchaseFragment.binding;
                            Intrinsics.checkNotNull(binding4);
                            binding4.cbPayType2.setChecked(false);
                            FragmentVipPurchaseBinding binding5 = vipPurchaseFragment.binding;
                            Intrinsics.checkNotNull(binding5);
                            binding5.cbPayType3.setChecked(false);
                        }
                        FragmentVipPurchaseBinding binding6 = vipPurchaseFragment.binding;
                        Intrinsics.checkNotNull(binding6);
                        binding6.tvPrice.setText(a_2.a(vipPrice.getPrice() - vipPrice.getDiscountPrice(), ""));
                        return;
                    }
                    FragmentVipPurchaseBinding binding7 = vipPurchaseFragment.binding;
                    Intrinsics.checkNotNull(binding7);
                    binding7.cbDeduct.setChecked(false);
                    ReminderToasts.showLongToast("糖豆不足，请充值~");
                    return;
                }
                FragmentVipPurchaseBinding binding8 = vipPurchaseFragment.binding;
                Intrinsics.checkNotNull(binding8);
                binding8.cbDeduct.setChecked(false);
                FragmentVipPurchaseBinding binding9 = vipPurchaseFragment.binding;
                Intrinsics.checkNotNull(binding9);
                if (binding9.cbPayType0.isChecked()) {
                    payType = 0;
                } else {
                    FragmentVipPurchaseBinding binding10 = vipPurchaseFragment.binding;
                    Intrinsics.checkNotNull(binding10);
                    if (binding10.cbPayType2.isChecked()) {
                        payType = 2;
                    } else {
                        FragmentVipPurchaseBinding binding11 = vipPurchaseFragment.binding;
                        Intrinsics.checkNotNull(binding11);
                        if (binding11.cbPayType3.isChecked()) {
                            payType = 3;
                        }
                    }
                }
                if (payType == null) {
                    FragmentVipPurchaseBinding binding12 = vipPurchaseFragment.binding;
                    Intrinsics.checkNotNull(binding12);
                    binding12.cbPayType0.setChecked(true);
                }
                for (VipPrice vipPrice2 : vipPurchaseFragment.getAdapter().list) {
                    if (vipPrice2.getRecommend() == 1) {
                        FragmentVipPurchaseBinding binding13 = vipPurchaseFragment.binding;
                        Intrinsics.checkNotNull(binding13);
                        binding13.tvPrice.setText(a_2.a(vipPrice2.getPrice(), ""));
                    }
                }
            }
        }
    }
}
