/*
 * Handles a click on one of two screens, picked by the type code stored with the fragment and
 * argument. With type 0 it sends a RemoveMicrophoneMessage naming the profile dialog's user into a
 * team session and closes the dialog. With any other type it compares the typed code with the
 * fragment's expected password. On a match inside the teenager-mode password activity, it launches
 * a SetPasswordJob in the view model's scope. The switch reads only the three final fields set in
 * the constructor, so each branch's casts depend on the creator pairing the type with matching
 * objects.
 */
package app.chat.sticker;

import kotlin.Unit;
import app.cache.ClubCache;
import app.chat.MessageHelper;
import app.chat.attachment.RemoveMicrophoneMessage;
import app.flags.ReminderToasts;
import app.user.ChatUser;
import app.teenager.SetPasswordJob;
import app.teenager.TeenagerModeDiaryDetailViewModel;
import app.ui.binding.CodeInputBinding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity;
import com.zhy.qianyan.ui.teenager.password.ConfirmPasswordFragment;
import com.zhy.qianyan.view.CodeEditText;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler for two screens, chosen by type. 0 expects a UserProfileDialog with a ChatUser
 * argument. Any other value expects a ConfirmPasswordFragment with a FragmentActivity argument.
 */
public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Branch selector: 0 for the profile-dialog path, anything else for the password path.
     */
    public final int type;

    public final Fragment fragment;

    /**
     * Cast inside the branch, so an object of the wrong class fails with ClassCastException on the
     * first click rather than at construction.
     */
    public final Object arg;

    public ActionClickListener3(Fragment fragment, Object obj, int type) {
        this.type = type;
        this.fragment = fragment;
        this.arg = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.arg;
        Fragment fragment = this.fragment;
        switch (type) {
            case 0:
                UserProfileDialog userProfileDialog = (UserProfileDialog) fragment;
                MessageHelper messageHelper = MessageHelper.INSTANCE;
                String groupId = userProfileDialog.getGroupId();
                int userId = userProfileDialog.getUserId();
                String userName = ((ChatUser) obj).getNickname();
                // Both values are checked before any message is built, so a null group id or
                // nickname throws and the dialog stays open.
                Intrinsics.checkNotNullParameter(groupId, "groupId");
                Intrinsics.checkNotNullParameter(userName, "userName");
                // The message carries the dialog's user id but the name from the ChatUser
                // argument.
                RemoveMicrophoneMessage removeMicrophoneMessage = new RemoveMicrophoneMessage();
                removeMicrophoneMessage.setUserId(userId);
                removeMicrophoneMessage.setUserName(userName);
                removeMicrophoneMessage.setGroupId(groupId);
                // The message is sent only when ClubCache.resolve returns a string different from
                // groupId. If it returns the same id, nothing is sent, but the dialog still closes
                // below.
                String teamId = ClubCache.resolve(groupId);
                if (!teamId.equals(groupId)) {
                    IMMessage message = MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, removeMicrophoneMessage);
                    Intrinsics.checkNotNullExpressionValue(message, "createCustomMessage(...)");
                    // The completion callback does nothing, so the dialog closes without waiting
                    // for the send result.
                    messageHelper.sendWithDefaults(message, () -> Unit.INSTANCE);
                }
                userProfileDialog.dismiss();
                return;
            default:
                ConfirmPasswordFragment confirmPasswordFragment = (ConfirmPasswordFragment) fragment;
                CodeInputBinding codeInputBinding = confirmPasswordFragment.binding;
                Intrinsics.checkNotNull(codeInputBinding);
                // String.valueOf turns a null Editable into the text "null", so a missing text
                // still goes through the comparison instead of throwing.
                String input = String.valueOf(codeInputBinding.codeInput.getText());
                if (!Intrinsics.areEqual(confirmPasswordFragment.getExpectedPassword(), input)) {
                    ReminderToasts.showShortToast(2131952014);
                    // The pop is non-inclusive, so the given destination stays on top and the user
                    // re-enters the code from there.
                    NavHostFragment.findNavController(confirmPasswordFragment).popBackStack(2131297902, false);
                    return;
                }
                FragmentActivity fragmentActivity = (FragmentActivity) obj;
                // Only this activity starts the job. A matching code in any other host activity
                // returns without effect.
                if (fragmentActivity instanceof TeenagerModePasswordActivity) {
                    TeenagerModeDiaryDetailViewModel teenagerModeDiaryDetailViewModel = confirmPasswordFragment.getViewModel();
                    String password = confirmPasswordFragment.getExpectedPassword();
                    String firstInput = confirmPasswordFragment.getType();
                    boolean enabled = ((TeenagerModePasswordActivity) fragmentActivity).teenagerModeEnabled;
                    Intrinsics.checkNotNullParameter(password, "password");
                    // The job runs in viewModelScope with default start, so it is cancelled when
                    // that view model is cleared, not when this click returns.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(teenagerModeDiaryDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetPasswordJob(teenagerModeDiaryDetailViewModel, firstInput, enabled, password).run(continuation));
                    return;
                }
                return;
        }
    }
}
