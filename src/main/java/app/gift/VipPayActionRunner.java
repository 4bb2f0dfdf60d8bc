/*
 * Negative-button action for the VIP gift dialog. It starts the RecordVipGiftSecond coroutine in
 * the dialog's scope, stores the amount to charge on the fragment, and then starts creating a VIP
 * red-packet order in the view model's scope, using the device id and the captured order
 * parameters.
 */
package app.gift;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;


import com.zhy.qianyan.core.data.model.VipPrice;


import app.device.DeviceIdProvider;

import app.dialog2.AlertDialogBuilder;



import mireren.CreateVipRedPacketOrderCoroutine;
import mireren.MireRenViewModel;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class VipPayActionRunner implements Function0 {
    public final AlertDialogBuilder dialog;
    public final int channel;
    public final int couponId;
    public final int discountNumber;
    public final int duration;
    public final String orderCode;
    public final int position;
    public final VipPrice price;
    public final VipPurchaseFragment fragment;

    public VipPayActionRunner(AlertDialogBuilder alertDialogBuilder, VipPurchaseFragment vipPurchaseFragment, VipPrice vipPrice, String orderCode, int duration, int channel, int couponId, int discountNumber, int position) {
        this.dialog = alertDialogBuilder;
        this.fragment = vipPurchaseFragment;
        this.price = vipPrice;
        this.orderCode = orderCode;
        this.duration = duration;
        this.channel = channel;
        this.couponId = couponId;
        this.discountNumber = discountNumber;
        this.position = position;
    }

    @Override // Function0
    public final Object invoke() {
        // The two coroutines are launched independently, so nothing fixes whether the record step
        // runs before or after order creation.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.dialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordVipGiftSecond(this.dialog, this.fragment, this.position, null));
        // amount to pay, in cents
        this.fragment.payAmount = (this.price.getPrice() - this.price.getDiscountPrice()) * 100;
        MireRenViewModel viewModel = this.fragment.getViewModel();
        // Read back from the field just written, so the order and later fragment code see the same
        // amount: a price of 30 with a discount price of 5 gives (30 - 5) * 100 = 2500.
        int amount = this.fragment.payAmount;
        // requireContext throws if the fragment is no longer attached, which stops the order after
        // the record coroutine has already been launched.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        String deviceId = DeviceIdProvider.getDeviceId(requireContext);
        // The view model's scope is not tied to the dialog's lifecycle, so order creation is not
        // cancelled when the dialog closes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateVipRedPacketOrderCoroutine(viewModel, this.orderCode, amount, this.duration, deviceId, this.channel, this.couponId, this.discountNumber, null));
        return Unit.INSTANCE;
    }
}
