/*
 * Reacts to market UI state for a chat session. While progress is set it shows a loading
 * indicator. On an unhandled order-success event it hides loading, toasts the amount charged in
 * the product's pay unit, and refreshes the reminder. On an unhandled failure it either opens the
 * coin charge dialog or hides loading and toasts the server message. Each event is consumed
 * through getContentIfNotHandled, so a given outcome is shown only once.
 */
package app.message;

import converters.date.Result2;
import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.Good;
import com.zhy.qianyan.core.data.model.QianyanResponse;

import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.signing.RequestSigner;
import app.toast.ToastUtils;
import app.util.NumberFormatUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultHandler implements Function1 {
    public final ChatSessionFragment owner;

    public PurchaseResultHandler(ChatSessionFragment chatSessionFragment) {
        this.owner = chatSessionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatSessionFragment chatSessionFragment = this.owner;
        MarketUiModel marketUiModel = (MarketUiModel) obj;
        // A null state is ignored.
        if (marketUiModel == null) {
            return Unit.INSTANCE;
        }
        if (marketUiModel.showProgress) {
            // Loading is only shown here. It is hidden by the success path and by non-balance
            // failures, not because showProgress becomes false.
            chatSessionFragment.showActivityLoading();
        }
        Event oneShotEvent = marketUiModel.createMarketOrderSuccess;
        if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
            QianyanResponse qianyanResponse = (QianyanResponse) oneShotEvent.getContentIfNotHandled();
            if (qianyanResponse != null) {
                chatSessionFragment.hideActivityLoading();
                Good good = chatSessionFragment.product;
                // With no product set, the success event is still consumed, but no toast or
                // refresh follows.
                if (good != null) {
                    double newCoinValue = good.getNewCoinValue();
                    Good good2 = chatSessionFragment.product;
                    Intrinsics.checkNotNull(good2);
                    Double vipPrice = good2.getVipPrice();
                    double d = newCoinValue;
                    // -1 marks a missing member price, so the checks below can test for >= 0.
                    double d2 = vipPrice != null ? vipPrice.doubleValue() : -1.0d;
                    Good good3 = chatSessionFragment.product;
                    Intrinsics.checkNotNull(good3);
                    Double sVipPrice = good3.getSVipPrice();
                    double d3 = -1.0d;
                    if (sVipPrice != null) {
                        d3 = sVipPrice.doubleValue();
                    }
                    AccountEntity currentAccount = RequestSigner.currentAccount;
                    int vip = currentAccount != null ? currentAccount.getVip() : 0;
                    // VIP and SVIP members pay their own price when one is set
                    if (vip != 1) {
                        if (vip == 2) {
                            if (d3 >= 0.0d) {
                                d = d3;
                            } else if (d2 >= 0.0d) {
                                d = d2;
                            }
                        }
                    } else if (d2 >= 0.0d) {
                        d = d2;
                    }
                    Good good4 = chatSessionFragment.product;
                    Intrinsics.checkNotNull(good4);
                    if (good4.getNewCoinPayUnit() == 1) {
                        // Pay unit 1 truncates the amount to an int, so 79.9 shows as 79. Unit 2
                        // formats it with NumberFormatUtil. Any other unit shows no toast but
                        // still refreshes.
                        ToastUtils.showToast(chatSessionFragment, "购买成功，糖豆-" + ((int) d));
                    } else {
                        Good good5 = chatSessionFragment.product;
                        Intrinsics.checkNotNull(good5);
                        if (good5.getNewCoinPayUnit() == 2) {
                            ToastUtils.showToast(chatSessionFragment, "购买成功，浅币-".concat(NumberFormatUtil.format(d)));
                        }
                    }
                    chatSessionFragment.refreshRemind();
                }
            }
        }
        Event oneShotEvent2 = marketUiModel.createMarketOrderFail;
        if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled) {
            Result2.Error error = (Result2.Error) oneShotEvent2.getContentIfNotHandled();
            if (error != null) {
                int i = error.code;
                // Codes 14 and 30 get the insufficient-balance toast and the coin charge dialog
                // with "10" passed in. Unlike other errors, this branch does not hide loading.
                if (i == 14 || i == 30) {
                    ToastUtils.showToast(chatSessionFragment, "账户余额不足，请充值~");
                    ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                    FragmentActivity requireActivity = chatSessionFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    ChargeDialogHelper.showCoinChargeDialog(requireActivity, "10");
                } else {
                    chatSessionFragment.hideActivityLoading();
                    ToastUtils.showToast(chatSessionFragment, error.errorMessage);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
