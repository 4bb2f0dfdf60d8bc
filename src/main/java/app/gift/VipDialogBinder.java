/*
 * Sets up the VIP gift confirmation dialog. It fills in the message, title, button labels and a
 * checkbox, turns off cancel on an outside touch, and attaches the two button actions. The
 * positive button only launches RecordVipGiftFirst through VipDialogLaunchAction. The negative
 * button runs VipPayActionRunner, which launches RecordVipGiftSecond and creates the red-packet
 * order from the captured price, order code and payment options.
 */
package app.gift;

import android.text.SpannableStringBuilder;


import com.zhy.qianyan.core.data.model.VipPrice;

import androidx.core.content.ContextCompat;

import app.dialog2.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class VipDialogBinder implements Function1 {
    public final boolean checked;
    public final int channel;
    public final int couponId;
    public final int discountNumber;
    public final int duration;
    public final SpannableStringBuilder message;
    public final String orderCode;
    public final int position;
    public final VipPrice price;
    public final VipPurchaseFragment fragment;

    /**
     * Every order parameter is captured up front, because the dialog actions run later and read
     * only these stored copies.
     */
    public VipDialogBinder(SpannableStringBuilder message, boolean checked, VipPurchaseFragment vipPurchaseFragment, int position, VipPrice vipPrice, String orderCode, int duration, int channel, int couponId, int discountNumber) {
        this.message = message;
        this.checked = checked;
        this.fragment = vipPurchaseFragment;
        this.position = position;
        this.price = vipPrice;
        this.orderCode = orderCode;
        this.duration = duration;
        this.channel = channel;
        this.couponId = couponId;
        this.discountNumber = discountNumber;
    }

    @Override // Function1
    public final Object invoke(Object dialog) {
        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) dialog;
        alertDialogBuilder.setMessage(this.message);
        alertDialogBuilder.setTitle(2131952786);
        alertDialogBuilder.setPositiveText(2131952008);
        alertDialogBuilder.setNegativeText(2131951785);
        alertDialogBuilder.setHasCheckbox(true);
        alertDialogBuilder.binding.tipText.setTextColor(ContextCompat.getColor(alertDialogBuilder.getContext(), 2131099704));
        // Starts the checkbox at the caller's checked value rather than at the default.
        alertDialogBuilder.binding.checkBox.setChecked(this.checked);
        // Outside taps leave the dialog open, so the user chooses through its buttons.
        alertDialogBuilder.setCanceledOnTouchOutside(false);
        VipPurchaseFragment vipPurchaseFragment = this.fragment;
        int position = this.position;
        alertDialogBuilder.positiveListener = new VipDialogLaunchAction(alertDialogBuilder, vipPurchaseFragment, position);
        // The same position goes to both actions, so each works on the same selected price item.
        alertDialogBuilder.negativeListener = new VipPayActionRunner(alertDialogBuilder, vipPurchaseFragment, this.price, this.orderCode, this.duration, this.channel, this.couponId, this.discountNumber, position);
        return Unit.INSTANCE;
    }
}
