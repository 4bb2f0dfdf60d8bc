/*
 * Handles exchange results for an ExchangeDialog; a null ExchangeHintUiModel is ignored. The
 * success event and then the error event are each read through getContentIfNotHandled, and only
 * while that event's hasBeenHandled flag is false. On success it hides the host progress, logs a
 * my_bag analytics event, calls m(0) on the dialog's countListener, shows a reward toast and
 * dismisses the dialog. On error it hides the progress, shows the message as a short toast and
 * dismisses.
 */
package app.account.dialog;

import app.event.Event;
import app.flags.ReminderToasts;
import app.util.NumberFormatUtil;
import app.push.PushState;
import app.strings.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.model.Change;
import com.zhy.qianyan.core.data.model.PiecesExchangeData;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeResultHandler implements Function1 {
    public final ExchangeDialog dialog;

    public ExchangeResultHandler(ExchangeDialog exchangeDialog) {
        this.dialog = exchangeDialog;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String amountText;
        String errorMessage;
        int payUnit;
        ReminderToasts.Extra extra;
        ExchangeHintUiModel exchangeHintUiModel = (ExchangeHintUiModel) obj;
        if (exchangeHintUiModel == null) {
            return Unit.INSTANCE;
        }
        ExchangeDialog exchangeDialog = this.dialog;
        Event successEvent = exchangeHintUiModel.exchangeSuccess;
        if (successEvent != null && !successEvent.hasBeenHandled) {
            PiecesExchangeData piecesExchangeData = (PiecesExchangeData) successEvent.getContentIfNotHandled();
            if (piecesExchangeData != null) {
                exchangeDialog.hideHostProgress();
                MobclickAgent.onEvent(PushState.appContext, "my_bag", "兑换成功");
                exchangeDialog.countListener.m(0);
                Change change = piecesExchangeData.getChange();
                // The amount shown is change minus reward: for example, change 12.5 and reward 2.5
                // give 10.0.
                double netChange = change.getChange() - change.getReward();
                Lazy lazy = ReminderToasts.toastHolder;
                ReminderToasts.RewardType rewardType;
                // payUnit 1 selects the RedDiamond reward type, and any other value selects Coin.
                if (change.getPayUnit() == 1) {
                    rewardType = ReminderToasts.RewardType.RedDiamond.Companion.getInstance();
                } else {
                    rewardType = ReminderToasts.RewardType.Coin.Companion.getInstance();
                }
                if (change.getPayUnit() == 1) {
                    // For payUnit 1 the net amount is cast to int, which truncates toward zero, so
                    // 10.7 is shown as "+10". Other units are formatted by
                    // NumberFormatUtil.format.
                    amountText = StringUtils.concat("+", String.valueOf((int) netChange));
                } else {
                    amountText = "+".concat(NumberFormatUtil.format(netChange));
                }
                String string = exchangeDialog.getString(2131952108);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                payUnit = change.getPayUnit();
                // The toast extra carries the raw payUnit and the raw reward, not the net amount.
                extra = new ReminderToasts.Extra(payUnit, change.getReward());
                ReminderToasts.showRewardToast(new ReminderToasts.ReminderMessage(rewardType, amountText, string, extra));
                exchangeDialog.dismiss();
            }
        }
        Event errorEvent = exchangeHintUiModel.exchangeError;
        // This check is separate from the success branch, so a model that carries both events has
        // both handled in one call.
        if (errorEvent != null && !errorEvent.hasBeenHandled && (errorMessage = (String) errorEvent.getContentIfNotHandled()) != null) {
            exchangeDialog.hideHostProgress();
            ReminderToasts.showShortToast(errorMessage);
            exchangeDialog.dismiss();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
