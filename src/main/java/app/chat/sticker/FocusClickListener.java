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
            // Nothing happens until user info is loaded. A myFocus of 0 calls handleFocusCheck;
            // any other value calls loadNotifyMessage.
            if (chatUserInfo.getMyFocus() == 0) {
                MessageViewModel.handleFocusCheck$default((MessageViewModel) dialog.viewModel.getValue(), dialog.getUserId(), null, null, null, 30);
            } else {
                MessageViewModel.loadNotifyMessage$default((MessageViewModel) dialog.viewModel.getValue(), dialog.getUserId(), null, 6);
            }
        }
    }
}
