/*
 * Confirm action of a VIP purchase dialog. It starts VipStatusSyncSecondary in the dialog's
 * lifecycle scope, then works out the charge and sends it through the fragment's view model with
 * chargeVip. The charge call runs on the same thread right after the launch and does not wait for
 * the coroutine.
 */
package app.account3;

import android.content.Context;

import app.dialog2.AlertDialogBuilder;
import com.zhy.qianyan.core.data.model.VipPrice;
import app.util.CurrencyFormatter;
import app.device.DeviceIdProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import mireren.MireRenViewModel;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VipPriceDialogTask implements Function0 {
    public final AlertDialogBuilder dialog;
    public final VipPrice vipPrice;
    public final VipFragment host;
    /**
     * Passed unchanged as the first chargeVip argument; requestCode goes only to the sync
     * coroutine.
     */
    public final int amount;
    public final int requestCode;

    public VipPriceDialogTask(AlertDialogBuilder dialog, VipPrice vipPrice, VipFragment host, int amount, int requestCode) {
        this.dialog = dialog;
        this.vipPrice = vipPrice;
        this.host = host;
        this.amount = amount;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke() {
        AlertDialogBuilder dialog = this.dialog;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(dialog);
        int requestCode = this.requestCode;
        VipFragment host = this.host;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VipStatusSyncSecondary(dialog, host, requestCode, null));
        VipPrice vipPrice = this.vipPrice;
        // Net price times 100 in int arithmetic, so a price of 30 with a discount of 5 gives 2500.
        // A discount above the price gives a negative value.
        int priceCents = (vipPrice.getPrice() - vipPrice.getDiscountPrice()) * 100;
        MireRenViewModel viewModel = host.getVipViewModel();
        String currency = CurrencyFormatter.format(vipPrice.getType(), "com.zhy.qianyan_vip");
        String content = vipPrice.getContent();
        // requireContext throws IllegalStateException if the fragment is no longer attached, which
        // stops the charge after the sync coroutine has already been launched.
        Context context = host.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        String deviceId = DeviceIdProvider.getDeviceId(context);
        int discountNumber = vipPrice.getDiscountNumber();
        // Argument order is amount, net price times 100, discount number, the formatted type
        // string, content, then device id.
        viewModel.chargeVip(amount, priceCents, discountNumber, currency, content, deviceId);
        return Unit.INSTANCE;
    }
}
