package app.chat.sticker;

import message.MessageViewModel;

import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity;

import java.util.List;

import app.setting.HelpAndFeedbackViewModel;
import app.setting.AccountCancellationApplyJob;
import app.ui.binding.VerifyCodeBinding;

/**
 * Kind 0 is the confirm action of the group switch dialog. Any other kind submits an account
 * cancellation from the verify activity.
 */
public final class DeferredActionRunner implements Bb.a_2 {
    public final int kind;

    public final Object target;

    public DeferredActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                {
                    ChatGroupSettingsFragment fragment = (ChatGroupSettingsFragment) this.target;
                    // Passes 0 in the position where the non-confirming path of the group switch
                    // handler passes 1.
                    MessageViewModel.updateGroupMember$default(fragment.getViewModel(), fragment.groupId, null, null, null, 0, 30);
                    return nb.s_2.a;
                }
            default:
                {
                    AccountCancellationVerifyActivity activity = (AccountCancellationVerifyActivity) this.target;
                    VerifyCodeBinding verifyCodeBinding = activity.binding;
                    // A null binding ends in a thrown exception before any request starts.
                    if (verifyCodeBinding == null) {
                        Cb.n_2.m("mBinding");
                        throw null;
                    }
                    // String.valueOf turns a null input text into the text "null".
                    String code = String.valueOf(verifyCodeBinding.inputView.getText());
                    HelpAndFeedbackViewModel viewModel = (HelpAndFeedbackViewModel) activity.cancelViewModel.getValue();
                    List<Integer> reasonIds = ob.l_2.y((int[]) activity.reasonIds.getValue());
                    String reason = (String) activity.reasonText.getValue();
                    Cb.n_2.f(reason, "reasonStr");
                    // Starts the cancellation request in the view model's scope.
                    Wc.e_2.b(androidx.lifecycle.n0_2.b(viewModel), null, null, new AccountCancellationApplyJob(viewModel, code, reasonIds, reason, null), 3);
                    return nb.s_2.a;
                }
        }
    }
}
