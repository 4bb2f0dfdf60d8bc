/*
 * Configures an AlertDialogBuilder to confirm a VIP price. It sets the title, message, button
 * texts, message color, checkbox state and dismissal rules. It then wires the positive button to
 * VipPriceLaunchAction and the negative one to DialogLaunchAction, passing along the chosen price,
 * pay type and charge type.
 */
package mireren;

import android.text.SpannableStringBuilder;

import app.dialog2.AlertDialogBuilder;
import androidx.core.content.ContextCompat;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.VipPrice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VipDialogInitializer implements Function1 {

    public final SpannableStringBuilder title;

    /**
     * Initial checked state given to the dialog's checkbox.
     */
    public final boolean checked;

    public final MireRenDialog dialog;

    public final int chargeType;

    public final VipPrice price;

    /**
     * Forwarded only to the positive action, where it becomes the first argument of chargeVip.
     */
    public final int payType;

    public VipDialogInitializer(SpannableStringBuilder spannableStringBuilder, boolean z, MireRenDialog mireRenDialog, int i, VipPrice vipPrice, int i2) {
        this.title = spannableStringBuilder;
        this.checked = z;
        this.dialog = mireRenDialog;
        this.chargeType = i;
        this.price = vipPrice;
        this.payType = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an AlertDialogBuilder; anything else fails the cast with
        // ClassCastException.
        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) obj;
        alertDialogBuilder.setTitle(this.title);
        alertDialogBuilder.setMessage((int) R.string.privilege_tips);
        alertDialogBuilder.setPositiveText((int) R.string.pay);
        alertDialogBuilder.setNegativeText((int) R.string.cancel);
        // A back press may still dismiss the dialog, but the later
        // setCanceledOnTouchOutside(false) stops taps outside it from doing so.
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.binding.messageView.setTextColor(ContextCompat.getColor(alertDialogBuilder.getContext(), R.color.infoDialogMessageText));
        alertDialogBuilder.binding.checkBox.setChecked(this.checked);
        alertDialogBuilder.setCanceledOnTouchOutside(false);
        // The positive button also issues the charge request. The negative action only launches
        // the result coroutine.
        alertDialogBuilder.positiveListener = new VipPriceLaunchAction(alertDialogBuilder, this.price, this.dialog, this.payType, this.chargeType);
        alertDialogBuilder.negativeListener = new DialogLaunchAction(alertDialogBuilder, this.dialog, this.chargeType);
        return Unit.INSTANCE;
    }
}
