/*
 * Acts as a one-argument callback. Kind 0 forwards a search query to the share-to-friend screen.
 * Every other kind renders each dice game UI model for a TalkPkFragment. In the dice branch it
 * checks eight one-shot events in a fixed order: rule list loaded or failed, game start succeeded
 * or failed, play succeeded or failed, and rules by id loaded or failed. Each event is consumed at
 * most once. Every outcome it handles hides the host progress that showProgress turned on.
 * Successes refill the rule adapter or dismiss the fragment, failures toast, and a start failure
 * with code -1 builds a recharge dialog instead of a toast.
 */
package app.message;

import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.core.data.model.DiceRule;
import com.zhy.qianyan.core.data.model.DiceRuleResponse;
import com.zhy.qianyan.ui.message.ShareToFriendRequestKt;
import com.zhy.qianyan.ui.message.ShareToFriendActivity;

import java.util.Collection;
import java.util.List;

import app.dialog2.AlertDialogBuilder;
import app.chat.holder.DiceRuleResultUpdater;
import app.chat.sticker.TalkPkFragment;
import app.chat.sticker.ChatDiceGameUiModel;
import app.chat.sticker.ErrorResult;
import app.flags.ChargeDialogHelper;
import app.event.Event;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionHandler implements Function1 {
    /**
     * 0 selects the share search branch; every other value selects the dice game branch, which
     * casts target to TalkPkFragment.
     */
    public final int kind;
    /**
     * A ShareToFriendActivity for kind 0 and a TalkPkFragment otherwise; a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public MultiActionHandler(int kind, Object value) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String query = (String) obj;
                // A null query fails this check before any request is made.
                Intrinsics.checkNotNullParameter(query, "it");
                ShareToFriendActivity shareToFriendActivity = (ShareToFriendActivity) this.target;
                // Each query, an empty one included, requests a new friend pager for the activity.
                ShareToFriendRequestKt.requestShareFriends(shareToFriendActivity, query);
                return Unit.INSTANCE;
            }
            default: {
                ChatDiceGameUiModel chatDiceGameUiModel = (ChatDiceGameUiModel) obj;
                // Null models are ignored without changing the progress indicator.
                if (chatDiceGameUiModel == null) {
                    return Unit.INSTANCE;
                }
                // The indicator is hidden only by the event branches below, not when showProgress
                // is false.
                if (chatDiceGameUiModel.getShowProgress()) {
                    ((TalkPkFragment) this.target).showHostProgress();
                }
                Event rulesSuccess = chatDiceGameUiModel.getGetRulesSuccess();
                // A loaded rule list stores its ids in groupName, using the empty string when the
                // response has none, and hands the response list to the adapter's replaceAll.
                if (!(rulesSuccess == null || rulesSuccess.hasBeenHandled)) {
                    DiceRuleResponse response = (DiceRuleResponse) rulesSuccess.getContentIfNotHandled();
                    if (response != null) {
                        TalkPkFragment talkPkFragment = (TalkPkFragment) this.target;
                        talkPkFragment.hideHostProgress();
                        String ids = response.getIds();
                        if (ids == null) {
                            ids = "";
                        }
                        talkPkFragment.groupName = ids;
                        talkPkFragment.getAdapter().replaceAll((Collection) response.getList());
                    }
                }
                // Rule, play and rules-by-id failures each carry a plain message, which is toasted
                // as it is after the progress is hidden.
                Event rulesFail = chatDiceGameUiModel.getGetRulesFail();
                if (rulesFail != null && !rulesFail.hasBeenHandled) {
                    String message = (String) rulesFail.getContentIfNotHandled();
                    if (message != null) {
                        ((TalkPkFragment) this.target).hideHostProgress();
                        ToastUtils.showToast((TalkPkFragment) this.target, message);
                    }
                }
                Event startGameSuccess = chatDiceGameUiModel.getStartGameSuccess();
                // Start success carries Unit, so only consuming it matters; the fragment then
                // closes.
                if (!(startGameSuccess == null || startGameSuccess.hasBeenHandled || (Unit) startGameSuccess.getContentIfNotHandled() == null)) {
                    ((TalkPkFragment) this.target).hideHostProgress();
                    ((TalkPkFragment) this.target).dismiss();
                }
                Event startGameFail = chatDiceGameUiModel.getStartGameFail();
                if (!(startGameFail == null || startGameFail.hasBeenHandled)) {
                    // Unlike the other failures, a start failure carries an ErrorResult with a
                    // code as well as a message.
                    ErrorResult errorResult = (ErrorResult) startGameFail.getContentIfNotHandled();
                    if (errorResult != null) {
                        TalkPkFragment talkPkFragment2 = (TalkPkFragment) this.target;
                        talkPkFragment2.hideHostProgress();
                        int errorCode = errorResult.code;
                        String str = errorResult.message;
                        // -1 means the balance is too low, offer a recharge
                        if (errorCode == -1) {
                            ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                            FragmentActivity requireActivity = talkPkFragment2.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                            Intrinsics.checkNotNullParameter(str, "error");
                            // The helper turns the message into lines for the dialog; if that
                            // gives null, or the spanned text is null, neither a dialog nor a
                            // toast appears.
                            List parts = ChargeDialogHelper.INSTANCE.loadMessageLines(requireActivity, str);
                            if (parts != null) {
                                SpannableString spannable = chargeDialogHelper.buildSpannedText(parts);
                                if (spannable != null) {
                                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireActivity);
                                    alertDialogBuilder.setMessage(spannable);
                                    // Tapping outside cancels the dialog; the left button opens
                                    // the recharge page, the right one the coin charge dialog.
                                    alertDialogBuilder.setCanceledOnTouchOutside(true);
                                    alertDialogBuilder.setNegativeText(2131952163);
                                    alertDialogBuilder.negativeListener = () -> {
                                        chargeDialogHelper.openRechargeUrl();
                                        return Unit.INSTANCE;
                                    };
                                    alertDialogBuilder.setPositiveText(2131952428);
                                    alertDialogBuilder.positiveListener = () -> {
                                        ChargeDialogHelper.showCoinChargeDialog(requireActivity, null);
                                        return Unit.INSTANCE;
                                    };
                                    // The fragment is not dismissed on this path; only the
                                    // recharge dialog is added.
                                    alertDialogBuilder.show();
                                }
                            }
                        } else {
                            // Any code other than -1, for example 0 or 5, only toasts the message
                            // and leaves the fragment open.
                            ToastUtils.showToast(talkPkFragment2, str);
                        }
                    }
                }
                Event playGameSuccess = chatDiceGameUiModel.getPlayGameSuccess();
                if (!(playGameSuccess == null || playGameSuccess.hasBeenHandled)) {
                    DiceRule rule = (DiceRule) playGameSuccess.getContentIfNotHandled();
                    if (rule != null) {
                        TalkPkFragment talkPkFragment3 = (TalkPkFragment) this.target;
                        talkPkFragment3.hideHostProgress();
                        DiceRuleResultUpdater diceRuleResultUpdater = talkPkFragment3.resultUpdater;
                        // The played rule goes to resultUpdater when one is set, before the
                        // fragment is dismissed; without one the fragment still closes and the
                        // rule is not passed on.
                        if (diceRuleResultUpdater != null) {
                            diceRuleResultUpdater.invoke(rule);
                        }
                        talkPkFragment3.dismiss();
                    }
                }
                Event playGameFail = chatDiceGameUiModel.getPlayGameFail();
                if (playGameFail != null && !playGameFail.hasBeenHandled) {
                    String message2 = (String) playGameFail.getContentIfNotHandled();
                    if (message2 != null) {
                        ((TalkPkFragment) this.target).hideHostProgress();
                        ToastUtils.showToast((TalkPkFragment) this.target, message2);
                    }
                }
                Event rulesByIdSuccess = chatDiceGameUiModel.getGetRulesByIdSuccess();
                // Rules by id only go to the adapter's replaceAll; unlike the plain rule list,
                // groupName keeps its previous value.
                if (!(rulesByIdSuccess == null || rulesByIdSuccess.hasBeenHandled)) {
                    DiceRuleResponse response2 = (DiceRuleResponse) rulesByIdSuccess.getContentIfNotHandled();
                    if (response2 != null) {
                        TalkPkFragment talkPkFragment4 = (TalkPkFragment) this.target;
                        talkPkFragment4.hideHostProgress();
                        talkPkFragment4.getAdapter().replaceAll((Collection) response2.getList());
                    }
                }
                Event rulesByIdFail = chatDiceGameUiModel.getGetRulesByIdFail();
                if (rulesByIdFail != null && !rulesByIdFail.hasBeenHandled) {
                    String message3 = (String) rulesByIdFail.getContentIfNotHandled();
                    if (message3 != null) {
                        ((TalkPkFragment) this.target).hideHostProgress();
                        ToastUtils.showToast((TalkPkFragment) this.target, message3);
                    }
                }
                // Every event is checked on each call, so a single model can, for example, close
                // the fragment and also toast a play failure.
                return Unit.INSTANCE;
            }
        }
    }
}
