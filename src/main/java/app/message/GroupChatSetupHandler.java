/*
 * One-argument callback with two branches, picked by type. Type 0 opens the group settings sheet
 * for the activity's session, with an ActionRunner bound to the activity as its member adapter.
 * Any other type reacts to the verify-code state on VerifyPhoneFragment: it shows loading,
 * navigates on success and toasts on error. Here, unlike EditGroupNameResultHandler, each event is
 * read with getContentIfNotHandled() after the hasBeenHandled check.
 */
package app.message;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import com.zhy.qianyan.ui.teenager.password.VerifyPhoneFragment;

import kotlin.jvm.internal.Intrinsics;
import app.teenager.TeenagerModeUiModel;
import app.event.Event;
import app.chat.sticker.ChatGroupSettingsFragment;
import navargs.MessageNavArgs;
import app.navigation.NavigationHelper;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupChatSetupHandler implements Function1 {
    public final int type;
    public final Object target;

    public GroupChatSetupHandler(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                View it = (View) obj;
                int defaultValue = GroupChatDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(it, "it");
                GroupChatDetailActivity groupChatDetailActivity = (GroupChatDetailActivity) this.target;
                String sessionId = groupChatDetailActivity.getSessionId();
                // A null session id throws before the sheet is built.
                Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                ChatGroupSettingsFragment groupChatSetupDialog = new ChatGroupSettingsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("session_id", sessionId);
                groupChatSetupDialog.setArguments(bundle);
                groupChatSetupDialog.setMemberAdapter(new ActionRunner(groupChatDetailActivity, 0));
                groupChatSetupDialog.show(groupChatDetailActivity.getSupportFragmentManager(), "GroupChatDetailSetupDialogFragment");
                return Unit.INSTANCE;
            default:
                TeenagerModeUiModel clubSettingsState = (TeenagerModeUiModel) obj;
                Unit unitValue = Unit.INSTANCE;
                if (clubSettingsState == null) {
                    return unitValue;
                }
                boolean showLoading = clubSettingsState.showLoading;
                VerifyPhoneFragment verifyPhoneFragment = (VerifyPhoneFragment) this.target;
                // Loading is shown here and hidden only when one of the events below gives
                // non-null content.
                if (showLoading) {
                    verifyPhoneFragment.showActivityLoading();
                }
                Event passwordEvent = clubSettingsState.verifyCodeSuccess;
                if (passwordEvent != null && !passwordEvent.hasBeenHandled) {
                    // If the content comes back null, loading stays on and no navigation happens.
                    String content = (String) passwordEvent.getContentIfNotHandled();
                    if (content != null) {
                        verifyPhoneFragment.hideActivityLoading();
                        MessageNavArgs navArgs = new MessageNavArgs(content);
                        // Navigates with R.id.verifyPhoneFragment and wraps the received content
                        // in MessageNavArgs.
                        NavigationHelper.navigate(verifyPhoneFragment, R.id.verifyPhoneFragment, navArgs);
                    }
                }
                Event errorEvent = clubSettingsState.verifyCodeError;
                if (errorEvent != null && !errorEvent.hasBeenHandled) {
                    String errorMessage = (String) errorEvent.getContentIfNotHandled();
                    if (errorMessage != null) {
                        verifyPhoneFragment.hideActivityLoading();
                        // On an error, loading is hidden and the message is shown; the fragment
                        // stays where it is.
                        ToastUtils.showToast(verifyPhoneFragment, errorMessage);
                    }
                }
                return unitValue;
        }
    }
}
