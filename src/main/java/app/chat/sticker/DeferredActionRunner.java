/*
 * Deferred action whose kind selects the work. Kind 0 sends a club edit for a group settings
 * fragment; it serves as the confirm button of the dialog in SoundSwitchListener. Any other kind
 * reads the verify code, reason ids and reason text from the account cancellation verify screen
 * and launches the cancellation request. Both branches return Unit.
 */
package app.chat.sticker;

import app.cache.ClubCache;
import app.message.MessageViewModel;

import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity;

import java.util.List;

import app.setting.HelpAndFeedbackViewModel;
import app.setting.AccountCancellationApplyJob;
import app.ui.binding.VerifyCodeBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeferredActionRunner implements Function0 {
    public final int kind;

    public final Object target;

    public DeferredActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ChatGroupSettingsFragment fragment = (ChatGroupSettingsFragment) this.target;
                    // The fifth editClub argument is 0 here and 1 on the direct path in
                    // SoundSwitchListener. The first three optional slots stay null.
                    fragment.getViewModel().editClub(ClubCache.toClubId(fragment.getSessionId()), null, null, null, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AccountCancellationVerifyActivity activity = (AccountCancellationVerifyActivity) this.target;
                    // A missing binding throws UninitializedPropertyAccessException naming
                    // mBinding before anything is read or launched.
                    VerifyCodeBinding verifyCodeBinding = activity.getMBinding();
                    if (verifyCodeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // String.valueOf turns null text into the string "null" rather than failing.
                    String code = String.valueOf(verifyCodeBinding.inputView.getText());
                    HelpAndFeedbackViewModel viewModel = activity.cancelViewModel.getValue();
                    // reasonIds holds an int array, which is copied into a List of Integer for the
                    // request.
                    List<Integer> reasonIds = ArraysKt.toList((int[]) activity.reasonIds.getValue());
                    String reason = (String) activity.reasonText.getValue();
                    // A null reason text throws here, before the coroutine is launched.
                    Intrinsics.checkNotNullParameter(reason, "reasonStr");
                    // Starts the cancellation request in the view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountCancellationApplyJob(viewModel, code, reasonIds, reason, null));
                    // Returns Unit at once, without waiting for the launched job.
                    return Unit.INSTANCE;
                }
        }
    }
}
