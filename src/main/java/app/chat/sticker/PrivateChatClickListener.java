/*
 * Opens a private conversation with the user shown in a UserProfileDialog after checks in a fixed
 * order. If the dialog is already a private chat or the user info is not loaded, it only closes. A
 * user on the current account's block list gets a toast and the dialog closes. A user the viewer
 * does not follow gets a toast and the dialog stays open. Otherwise it routes to the conversation
 * screen and closes.
 */
package app.chat.sticker;

import app.user.ChatUser;
import com.didi.drouter.api.DRouter;
import app.signing.RequestSigner;
import app.toast.ToastUtils;

import android.view.View;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.ChatUserInfo;

import java.util.List;

public final class PrivateChatClickListener implements View.OnClickListener {
    public final UserProfileDialog dialog;
    public final ChatUser target;

    public PrivateChatClickListener(UserProfileDialog userProfileDialog, ChatUser userInfo3) {
        this.dialog = userProfileDialog;
        this.target = userInfo3;
    }

    @Override
    public final void onClick(View view) {
        UserProfileDialog dialog = this.dialog;
        ChatUser target = this.target;
        Boolean bool = dialog.isPrivateChat();
        if (bool.booleanValue()) {
            dialog.dismiss();
        } else {
            ChatUserInfo chatUserInfo = dialog.userInfo;
            if (chatUserInfo == null) {
                dialog.dismiss();
            } else {
                AccountEntity accountEntity = RequestSigner.currentAccount;
                // Without a current account, or with no block list, the block check is skipped.
                if (accountEntity != null) {
                    List<Integer> blackUserIdList = accountEntity.getBlackUserIdList();
                    if (blackUserIdList != null && blackUserIdList.contains(Integer.valueOf(dialog.getUserId()))) {
                        ToastUtils.showToast(dialog, "该用户已被拉黑，请先解除限制再进行操作");
                        dialog.dismiss();
                        return;
                    }
                }
                // Following is required first: myFocus 0 stops here with a toast and no
                // navigation.
                if (chatUserInfo.getMyFocus() == 0) {
                    ToastUtils.showToast(dialog, "关注后才能私信哦~");
                } else {
                    // is_focus_me is true only when getFocusMe is exactly 1. The nickname comes
                    // from the ChatUser passed in, not from the loaded ChatUserInfo.
                    DRouter.build("qianyan://app/app/private_conversation").putExtra("user_id", dialog.getUserId()).putExtra("username", target.getNickname()).putExtra("is_focus_me", chatUserInfo.getFocusMe() == 1).start(null, null);
                    dialog.dismiss();
                }
            }
        }
    }
}
