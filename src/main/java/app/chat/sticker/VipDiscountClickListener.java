/*
 * Click listener whose kind either dismisses the chat mute sheet (kind 0) or, for any other kind,
 * handles the discount switch on the VIP screen. With the switch checked it finds the recommended
 * price and keeps the discount only if the account balance covers its discount number; it then
 * clears the plan options for some plans and shows the discounted price. Otherwise it unchecks the
 * switch and shows a toast. With the switch unchecked it makes sure a plan option is selected and
 * shows the recommended full price. Both paths that set the price text use the same format
 * resource with one integer.
 */
package app.chat.sticker;

import app.ui.binding.FragmentVipBinding;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.VipPrice;

import java.util.Arrays;
import java.util.Iterator;

import app.flags.ReminderToasts;
import app.account3.VipFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VipDiscountClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public VipDiscountClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                ((ChatMuteFragment) fragment).dismiss();
                return;
            default:
                {
                    VipFragment vipFragment = (VipFragment) fragment;
                    FragmentVipBinding binding = vipFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // A compound button toggles before its click listener runs, so checked means
                    // the user has just turned the discount on.
                    if (binding.discountSwitch.isChecked()) {
                        // Use the recommended price; without one there is nothing to update.
                        Iterator<VipPrice> iterator = vipFragment.getPriceAdapter().getPrices().iterator();
                        VipPrice price;
                        // Stops at the first price with recommend 1. If the list runs out, the
                        // click returns without touching the switch or the text.
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                            price = iterator.next();
                        } while (price.getRecommend() != 1);
                        AccountEntity entity = vipFragment.getMAppViewModel().accountEntity.getValue();
                        // A missing account counts as balance 0; e.g. balance 50 against discount
                        // number 60 fails, and the switch is turned off with a toast.
                        if ((entity != null ? entity.getBalance() : 0) >= price.getDiscountNumber()) {
                            FragmentVipBinding switchBinding = vipFragment.binding;
                            Intrinsics.checkNotNull(switchBinding);
                            switchBinding.discountSwitch.setChecked(true);
                            int vipNum = price.getVipNum();
                            // Only plans with vipNum 1 or 3 clear all three option buttons. Other
                            // plans keep the current selection.
                            if (vipNum == 1 || vipNum == 3) {
                                FragmentVipBinding firstBinding = vipFragment.binding;
                                Intrinsics.checkNotNull(firstBinding);
                                firstBinding.firstOption.setChecked(false);
                                FragmentVipBinding secondBinding = vipFragment.binding;
                                Intrinsics.checkNotNull(secondBinding);
                                secondBinding.secondOption.setChecked(false);
                                FragmentVipBinding thirdBinding = vipFragment.binding;
                                Intrinsics.checkNotNull(thirdBinding);
                                thirdBinding.thirdOption.setChecked(false);
                            }
                            FragmentVipBinding textBinding = vipFragment.binding;
                            Intrinsics.checkNotNull(textBinding);
                            String string = vipFragment.getString(2131951663);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            // The text shows price minus discount price; e.g. price 30 and
                            // discount price 8 put 22 into the format.
                            String text = String.format(string,
                                    Arrays.copyOf(new Object[]{Integer.valueOf(price.getPrice()
                                    - price.getDiscountPrice())}, 1));
                            textBinding.priceText.setText(text);
                            return;
                        }
                        // Balance too low: the switch is unchecked and a long toast is shown,
                        // while the price text stays as it was.
                        FragmentVipBinding switchBinding = vipFragment.binding;
                        Intrinsics.checkNotNull(switchBinding);
                        switchBinding.discountSwitch.setChecked(false);
                        ReminderToasts.showLongToast("\u7cd6\u8c46\u4e0d\u8db3\uff0c\u8bf7\u5145\u503c~");
                        return;
                    }
                    // Discount-off path: the switch is unchecked explicitly, then a plan is made
                    // sure to be selected.
                    FragmentVipBinding switchBinding = vipFragment.binding;
                    Intrinsics.checkNotNull(switchBinding);
                    switchBinding.discountSwitch.setChecked(false);
                    FragmentVipBinding firstBinding = vipFragment.binding;
                    Intrinsics.checkNotNull(firstBinding);
                    Integer selectedPlan;
                    // The first checked option wins. The values 0, 2 and 3 are only tested for
                    // null below.
                    if (firstBinding.firstOption.isChecked()) {
                        selectedPlan = 0;
                    } else {
                        FragmentVipBinding secondBinding = vipFragment.binding;
                        Intrinsics.checkNotNull(secondBinding);
                        if (secondBinding.secondOption.isChecked()) {
                            selectedPlan = 2;
                        } else {
                            FragmentVipBinding thirdBinding = vipFragment.binding;
                            Intrinsics.checkNotNull(thirdBinding);
                            selectedPlan = thirdBinding.thirdOption.isChecked() ? Integer.valueOf(3) : null;
                        }
                    }
                    // With no option checked, the first option is selected, so some plan is
                    // selected afterwards.
                    if (selectedPlan == null) {
                        FragmentVipBinding resetBinding = vipFragment.binding;
                        Intrinsics.checkNotNull(resetBinding);
                        resetBinding.firstOption.setChecked(true);
                    }
                    // Unlike the discount path, this loop does not stop at the first recommended
                    // price. If several are recommended, the text ends with the last one's full
                    // price.
                    for (VipPrice price : vipFragment.getPriceAdapter().getPrices()) {
                        if (price.getRecommend() == 1) {
                            FragmentVipBinding textBinding = vipFragment.binding;
                            Intrinsics.checkNotNull(textBinding);
                            String string = vipFragment.getString(2131951663);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            String text = String.format(string,
                                    Arrays.copyOf(new Object[]{Integer.valueOf(price.getPrice())}, 1));
                            textBinding.priceText.setText(text);
                        }
                    }
                    return;
                }
        }
    }
}
