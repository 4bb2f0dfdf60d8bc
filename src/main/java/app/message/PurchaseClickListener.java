/*
 * Click handler for the good held by ChatSessionFragment. It decides whether to close the screen,
 * refresh, prompt for membership or place a coin order. The fragment's product is read again on
 * every click, so each decision reflects the current good, and the current account comes from
 * RequestSigner.
 */
package app.message;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.Good;

import app.device.DeviceIdProvider;
import app.flags.ChargeDialogHelper;
import app.signing.RequestSigner;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {
    public final ChatSessionFragment fragment;

    public PurchaseClickListener(ChatSessionFragment chatSessionFragment) {
        this.fragment = chatSessionFragment;
    }

    @Override
    public final void onClick(View view) {
        ChatSessionFragment chatSessionFragment = this.fragment;
        Good good = chatSessionFragment.product;
        // A missing product, or a product whose id equals getCount(), only finishes the host
        // activity.
        if (good == null) {
            chatSessionFragment.requireActivity().finish();
        } else if (good.getId() == chatSessionFragment.getCount()) {
            chatSessionFragment.requireActivity().finish();
        } else {
            Good good2 = chatSessionFragment.product;
            Intrinsics.checkNotNull(good2);
            // Mode 3 depends on membership: an account with vip 0 gets the charge dialog, while a
            // missing account or any nonzero vip value goes to refreshRemind.
            if (good2.getMode() == 3) {
                RequestSigner requestSigner = RequestSigner.INSTANCE;
                AccountEntity accountEntity = RequestSigner.currentAccount;
                if (accountEntity != null && accountEntity.getVip() == 0) {
                    FragmentActivity fragmentActivityRequireActivity = chatSessionFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
                    ChargeDialogHelper.INSTANCE.showMireRenDialog(fragmentActivityRequireActivity, false, null);
                } else {
                    chatSessionFragment.refreshRemind();
                }
            } else {
                Good good3 = chatSessionFragment.product;
                Intrinsics.checkNotNull(good3);
                // Outside mode 3, a good whose my value is 1 only refreshes; every other good
                // creates an order.
                if (good3.getMy() == 1) {
                    chatSessionFragment.refreshRemind();
                } else {
                    Good good4 = chatSessionFragment.product;
                    Intrinsics.checkNotNull(good4);
                    double newCoinInValue;
                    // Pay unit 1 uses the coin value as it is, and any other unit multiplies it by
                    // 100. A value of 3 therefore stays 3 with unit 1 and becomes 300 otherwise.
                    if (good4.getNewCoinPayUnit() == 1) {
                        Good good5 = chatSessionFragment.product;
                        Intrinsics.checkNotNull(good5);
                        newCoinInValue = good5.getNewCoinValue();
                    } else {
                        Good good5 = chatSessionFragment.product;
                        Intrinsics.checkNotNull(good5);
                        newCoinInValue = good5.getNewCoinValue() * 100;
                    }
                    MarketViewModel vm = chatSessionFragment.getDetailViewModel();
                    RequestSigner requestSigner = RequestSigner.INSTANCE;
                    AccountEntity accountEntity2 = RequestSigner.currentAccount;
                    // Without a current account, the order is created with user id 0.
                    int userId = accountEntity2 != null ? accountEntity2.getUserId() : 0;
                    Good good6 = chatSessionFragment.product;
                    Intrinsics.checkNotNull(good6);
                    String string = String.valueOf(good6.getId());
                    Context contextRequireContext = chatSessionFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                    // The cast to int drops any fractional part of the price, and the device id is
                    // read through the fragment's context.
                    vm.createOrder(userId, string, (int) newCoinInValue, DeviceIdProvider.getDeviceId(contextRequireContext));
                }
            }
        }
    }
}
