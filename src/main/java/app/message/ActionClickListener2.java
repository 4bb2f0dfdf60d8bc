/*
 * Click handler used by several screens. The constructor stores a case number and a target object,
 * and onClick casts the target to the type that case expects, so each kind must be paired with a
 * target of the matching class or the cast throws ClassCastException. Kinds 0 and 1 finish an
 * activity, and kind 2 dismisses a fragment. Any other value opens the account-cancellation
 * confirmation dialog.
 */
package app.message;

import android.view.Gravity;
import android.view.View;

import app.chat.sticker.ChatGroupSettingsFragment;
import app.chat.sticker.DeferredActionRunner;
import app.dialog2.AlertDialogBuilder;
import com.zhy.qianyan.ui.message.BindingAlipayActivity;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 each have their own case, and every other value
     * falls through to the cancellation dialog.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object t = this.target;
        switch (kind) {
            case 0:
            {
                ((BindingAlipayActivity) (t)).finish();
                break;
            }
            case 1:
            {
                int i = GroupConversationActivity.UNSET_VALUE;
                GroupConversationActivity activity = (GroupConversationActivity) t;
                activity.finish();
                break;
            }
            case 2:
            {
                ((ChatGroupSettingsFragment) t).dismiss();
                break;
            }
            default:
            {
                int i =
                        AccountCancellationVerifyActivity.INITIAL_INDEX;
                AccountCancellationVerifyActivity activity = (AccountCancellationVerifyActivity) t;
                // The dialog uses the activity as its context. Its message warns that cancelling
                // clears all account data for good, and that the phone number can later be
                // registered again as a brand-new account.
                AlertDialogBuilder dialog =
                        new AlertDialogBuilder(activity);
                int i2 =
                        AccountCancellationVerifyActivity
                                .INITIAL_INDEX;
                dialog.setMessage(
                        "1.注销后，该帐号的所有信息，包括浅记、"
                                + "评论、关注关系、私聊关系及聊天"
                                + "记录等，均将清除且无法恢复，请"
                                + "谨慎操作。\n"
                                + "2.注销成功后，该手机号可以重新"
                                + "注册，生成的帐号作为一个全新帐号"
                                + "，不包含本帐号的任何信息。");
                // 8388611 == Gravity.START
                dialog.binding.messageView.setGravity(Gravity.START);
                // The positive button runs DeferredActionRunner with case 1 and the same activity.
                // It is assigned before show(), so the listener is already in place when the
                // dialog appears.
                DeferredActionRunner confirmAction =
                        new DeferredActionRunner(1, activity);
                dialog.positiveListener = confirmAction;
                dialog.show();
                break;
            }
        }
    }
}
