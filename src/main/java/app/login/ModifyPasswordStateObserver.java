/*
 * Packs two observers selected by type, both returning Unit. Type 0 renders a LoginUiModel on the
 * modify-password screen and shows loading when progress is flagged. It then handles four one-shot
 * events: code error, code sent, modify error and modify success. Each of these hides loading and
 * reacts with a toast, a countdown start or a pop back. Any other type, on the talk PK fragment,
 * shows the play view when the dice game entity is null.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.chat.sticker.TalkPkFragment;
import app.event.Event;
import app.flags.ReminderToasts;
import app.toast.ToastUtils;
import app.ui.binding.FragmentModifyPasswordBinding;
import app.ui.binding.TalkPkBinding;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity;
import com.zhy.qianyan.ui.login.ModifyPasswordFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ModifyPasswordStateObserver implements Function1 {
    public final int type;
    public final Fragment fragment;

    public ModifyPasswordStateObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                LoginUiModel loginUiModel = (LoginUiModel) value;
                if (loginUiModel == null) {
                    return Unit.INSTANCE;
                }
                // Loading is only shown here; each consumed event below hides it, so a progress
                // flag with no event leaves it showing.
                if (loginUiModel.showProgress) {
                    ModifyPasswordFragment modifyPasswordFragment = (ModifyPasswordFragment) fragment;
                    modifyPasswordFragment.showActivityLoading();
                }
                Event event = loginUiModel.verifyCodeError;
                // Events with hasBeenHandled set are skipped, and null content shows nothing.
                if (event != null && !event.hasBeenHandled) {
                    String str = (String) event.getContentIfNotHandled();
                    if (str != null) {
                        ModifyPasswordFragment modifyPasswordFragment2 = (ModifyPasswordFragment) fragment;
                        modifyPasswordFragment2.hideActivityLoading();
                        ToastUtils.showToast(modifyPasswordFragment2, str);
                    }
                }
                Event event2 = loginUiModel.verifyCodeSuccess;
                // The four events are checked one after another, so one model can trigger several
                // reactions in this order: code error, code sent, modify error, modify success.
                if (!(event2 == null || event2.hasBeenHandled || ((Unit) event2.getContentIfNotHandled()) == null)) {
                    ModifyPasswordFragment modifyPasswordFragment3 = (ModifyPasswordFragment) fragment;
                    modifyPasswordFragment3.hideActivityLoading();
                    ReminderToasts.showShortToast(R.string.verify_code_sent);
                    FragmentModifyPasswordBinding modifyPasswordBinding = modifyPasswordFragment3.binding;
                    Intrinsics.checkNotNull(modifyPasswordBinding);
                    // Starting the countdown here, rather than in the click listener, ties it to
                    // the code-sent event.
                    modifyPasswordBinding.sendCodeButton.startCountdown();
                }
                Event event3 = loginUiModel.modifyPasswordError;
                if (event3 != null && !event3.hasBeenHandled) {
                    String str2 = (String) event3.getContentIfNotHandled();
                    if (str2 != null) {
                        ModifyPasswordFragment modifyPasswordFragment4 = (ModifyPasswordFragment) fragment;
                        modifyPasswordFragment4.hideActivityLoading();
                        ToastUtils.showToast(modifyPasswordFragment4, str2);
                    }
                }
                Event event4 = loginUiModel.modifyPasswordSuccess;
                if (!(event4 == null || event4.hasBeenHandled || ((Unit) event4.getContentIfNotHandled()) == null)) {
                    ModifyPasswordFragment modifyPasswordFragment5 = (ModifyPasswordFragment) fragment;
                    modifyPasswordFragment5.hideActivityLoading();
                    ReminderToasts.showShortToast(R.string.modify_password_success);
                    // On success the screen is popped from the navigation back stack, returning to
                    // the previous destination.
                    NavHostFragment.findNavController(modifyPasswordFragment5).popBackStack();
                }
                return Unit.INSTANCE;
            default:
                // Only a null entity acts, making the play view visible; a non-null entity leaves
                // the view untouched.
                if (((ChatDiceGameInfoEntity) value) == null) {
                    TalkPkBinding talkPkBinding = ((TalkPkFragment) fragment).binding;
                    Intrinsics.checkNotNull(talkPkBinding);
                    View play = talkPkBinding.play;
                    Intrinsics.checkNotNullExpressionValue(play, "play");
                    play.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
        }
    }
}
