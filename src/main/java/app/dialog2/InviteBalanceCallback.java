/*
 * Observer callback shared by two dialogs, chosen by kind. Kind 0 takes a QR page model: when its
 * invite-code event is unhandled, it shows or hides the share dialog's invite row depending on
 * whether a code came back. Any other kind takes an account-hint model for an account update
 * dialog. There, an unhandled balance event opens the account page, shows a coin reward toast and
 * dismisses, and an unhandled exit event also dismisses. A null model changes nothing, and every
 * path returns Unit.
 */
package app.dialog2;

import android.view.View;
import androidx.fragment.app.DialogFragment;

import app.account.dialog.AccountUpdateDialog;
import app.account.dialog.MyAccountHintUiModel;
import app.event.Event;
import app.flags.ReminderToasts;
import app.util.NumberFormatUtil;
import app.mine.MineQRUiModel;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import app.ui.binding.FragmentShareBinding;
import com.zhy.qianyan.core.data.model.BalanceInfo;
import com.zhy.qianyan.core.data.model.GetInviteCodeData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InviteBalanceCallback implements Function1 {
    public final int kind;
    public final DialogFragment dialog;

    /**
     * Takes the dialog first and kind second.
     */
    public InviteBalanceCallback(DialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object value) {
        DialogFragment dialog = this.dialog;
        switch (kind) {
            case 0: {
                MineQRUiModel mineQRUiModel = (MineQRUiModel) value;
                // Returns early with no change to the view.
                if (mineQRUiModel == null) {
                    return Unit.INSTANCE;
                }
                Event event = mineQRUiModel.inviteCodeResponse;
                // Events already marked handled are skipped, so a model delivered again leaves the
                // view alone once its event has been consumed.
                if (event != null && !event.hasBeenHandled) {
                    GetInviteCodeData getInviteCodeData = (GetInviteCodeData) event.getContentIfNotHandled();
                    if (getInviteCodeData != null) {
                        String inviteCode = getInviteCodeData.getInviteCode();
                        ShareDialogFragment fragment = (ShareDialogFragment) dialog;
                        // A null or empty code hides the invite row; any other code shows the row
                        // with the code as its text.
                        if (inviteCode == null || inviteCode.length() == 0) {
                            FragmentShareBinding binding = fragment.binding;
                            // checkNotNull throws NullPointerException if the binding is null at
                            // this point.
                            Intrinsics.checkNotNull(binding);
                            binding.inviteLayout.setVisibility(View.GONE);
                        } else {
                            FragmentShareBinding binding2 = fragment.binding;
                            Intrinsics.checkNotNull(binding2);
                            binding2.inviteLayout.setVisibility(View.VISIBLE);
                            FragmentShareBinding binding3 = fragment.binding;
                            Intrinsics.checkNotNull(binding3);
                            binding3.inviteCodeText.setText(getInviteCodeData.getInviteCode());
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                MyAccountHintUiModel myAccountHintUiModel = (MyAccountHintUiModel) value;
                if (myAccountHintUiModel == null) {
                    return Unit.INSTANCE;
                }
                AccountUpdateDialog accountUpdateDialog = (AccountUpdateDialog) dialog;
                Event event2 = myAccountHintUiModel.getBalanceInfo();
                if (event2 != null && !event2.hasBeenHandled) {
                    BalanceInfo balanceInfo = (BalanceInfo) event2.getContentIfNotHandled();
                    if (balanceInfo != null) {
                        // Starts the account route with no context and no result callback.
                        DRouter.build("qianyan://app/app/my_account").start(null, null);
                        ReminderToasts.RewardType.Coin rewardType = ReminderToasts.RewardType.Coin.Companion.getInstance();
                        // Dividing by 100.0 scales the raw value for display; a reward balance of
                        // 250 becomes 2.5, which NumberFormatUtil then formats.
                        double rewardBalance = balanceInfo.getRewardBalance() / 100.0;
                        // The toast text joins the scaled and raw values: for 250 it is "+", the
                        // formatted 2.5, a slash, then 250.
                        String text = "+" + NumberFormatUtil.format(rewardBalance) + "/" + balanceInfo.getRewardBalance();
                        String string = accountUpdateDialog.getString(2131952381);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        ReminderToasts.INSTANCE.showRewardToast(new ReminderToasts.ReminderMessage(
                                rewardType,
                                text,
                                string,
                                null));
                        // The dialog closes only when the balance event actually delivered
                        // content.
                        accountUpdateDialog.dismiss();
                    }
                }
                Event event3 = myAccountHintUiModel.getExit();
                // Any non-null Boolean in the exit event dismisses the dialog, false as well as
                // true.
                if (event3 != null && !event3.hasBeenHandled
                        && (Boolean) event3.getContentIfNotHandled() != null) {
                    accountUpdateDialog.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
