/*
 * Positive-button action of the VIP pay dialog. It starts VipPayResultCoroutineAlt in the
 * builder's lifecycle scope, then computes the amount from the chosen VipPrice. It then asks the
 * MireRenDialog's view model to charge that amount, together with the pay type, discount number,
 * formatted type string, content and device id.
 */
package mireren;

import android.content.Context;

import app.device.DeviceIdProvider;
import app.dialog2.AlertDialogBuilder;
import app.util.CurrencyFormatter;

import com.zhy.qianyan.core.data.model.VipPrice;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class VipPriceLaunchAction implements Function0 {

    public final AlertDialogBuilder builder;

    public final VipPrice price;

    public final MireRenDialog dialog;

    public final int payType;

    public final int chargeType;

    public VipPriceLaunchAction(AlertDialogBuilder alertDialogBuilder, VipPrice vipPrice, MireRenDialog mireRenDialog, int i, int i2) {
        this.builder = alertDialogBuilder;
        this.price = vipPrice;
        this.dialog = mireRenDialog;
        this.payType = i;
        this.chargeType = i2;
    }

    @Override
    public final Object invoke() {
        AlertDialogBuilder alertDialogBuilder = this.builder;
        // The result coroutine is launched before the charge request is issued, and it is bound to
        // the builder's lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(alertDialogBuilder), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VipPayResultCoroutineAlt(alertDialogBuilder, this.dialog, this.chargeType, null));
        VipPrice vipPrice = this.price;
        // Amount in the smallest currency unit
        int price = (vipPrice.getPrice() - vipPrice.getDiscountPrice()) * 100;
        MireRenViewModel viewModel = this.dialog.getViewModel();
        String format = CurrencyFormatter.format(vipPrice.getType(), "com.zhy.qianyan_vip");
        String content = vipPrice.getContent();
        // requireContext throws IllegalStateException if the dialog is not attached to a context.
        Context requireContext = this.dialog.requireContext();
        viewModel.chargeVip(this.payType, price, vipPrice.getDiscountNumber(), format, content, DeviceIdProvider.getDeviceId(requireContext));
        return Unit.INSTANCE;
    }
}
