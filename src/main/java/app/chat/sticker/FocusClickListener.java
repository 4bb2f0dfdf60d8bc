/*
 * Toggles the follow state of the user shown in a UserProfileDialog. The click only calls
 * doUserFocus or deleteUserFocus on the dialog's view model. ProfileUpdateHandler later sets
 * myFocus and adjusts focusNum when the matching success event arrives, so a second click before
 * then sends the same request again.
 */
package app.chat.sticker;

import app.message.MessageViewModel;

import android.view.View;

import com.zhy.qianyan.core.data.model.ChatUserInfo;

public final class FocusClickListener implements View.OnClickListener {
    public final UserProfileDialog dialog;

    public FocusClickListener(UserProfileDialog userProfileDialog) {
        this.dialog = userProfileDialog;
    }

    @Override
    public final void onClick(View view) {
        UserProfileDialog dialog = this.dialog;
        ChatUserInfo chatUserInfo = dialog.userInfo;
        if (chatUserInfo != null) {
            // Nothing happens until user info is loaded. A myFocus of 0 follows the user; any
            // other value unfollows.
            if (chatUserInfo.getMyFocus() == 0) {
                dialog.getViewModel().doUserFocus(dialog.getUserId(), null, null, null);
            } else {
                dialog.getViewModel().deleteUserFocus(dialog.getUserId(), null);
            }
        }
    }
}
