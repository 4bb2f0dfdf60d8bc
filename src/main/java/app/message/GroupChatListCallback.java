/*
 * Observes GroupChatListUiModel states for GroupChatListActivity, and the loading view follows
 * showProgress. On an unhandled token event, it logs into chat with the current account's id,
 * nickname and avatar plus the token. Success goes to a GroupLoginCallback for the paired group,
 * and failure goes to a ConnectionFailureHandler. Token errors are toasted.
 */
package app.message;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.SimpleGroup;
import com.zhy.qianyan.ui.message.GroupChatListActivity;

import app.chat.Login;
import app.signing.RequestSigner;
import app.event.Event;
import app.toast.ToastUtils;
import app.event.Event;
import app.toast.ToastUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupChatListCallback implements Function1 {
    public final GroupChatListActivity activity;

    public GroupChatListCallback(GroupChatListActivity groupChatListActivity) {
        this.activity = groupChatListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair;
        GroupChatListUiModel groupChatListUiModel = (GroupChatListUiModel) obj;
        int i = GroupChatListActivity.DEFAULT_VALUE;
        GroupChatListActivity groupChatListActivity = this.activity;
        if (groupChatListUiModel == null) {
            return Unit.INSTANCE;
        }
        // Both branches run, so every state update sets loading to match showProgress, showing or
        // hiding it.
        if (groupChatListUiModel.showProgress) {
            groupChatListActivity.showLoading();
        } else {
            groupChatListActivity.hideLoading();
        }
        Event event = groupChatListUiModel.imTokenSuccess;
        if (event != null && !event.hasBeenHandled && (pair = (Pair) event.getContentIfNotHandled()) != null) {
            // The pair carries the token string first and the group to open second.
            String str = (String) pair.getFirst();
            SimpleGroup simpleGroup = (SimpleGroup) pair.getSecond();
            RequestSigner requestSigner = RequestSigner.INSTANCE;
            AccountEntity accountEntity = RequestSigner.currentAccount;
            // With no current account, the token event is consumed but no login happens.
            if (accountEntity != null) {
                int userId = accountEntity.getUserId();
                AccountEntity accountEntity2 = RequestSigner.currentAccount;
                String nickname = accountEntity2 != null ? accountEntity2.getNickname() : null;
                if (nickname == null) {
                    // A missing nickname becomes an empty string; a missing avatar falls back to a
                    // fixed default image address.
                    nickname = "";
                }
                AccountEntity accountEntity3 = RequestSigner.currentAccount;
                String avatar = accountEntity3 != null ? accountEntity3.getAvatar() : null;
                if (avatar == null) {
                    avatar = "https://cdn.app.example/resource/img/default_avatar.jpg";
                }
                Login.login2(userId, nickname, avatar, str, new GroupLoginCallback(groupChatListActivity, simpleGroup), new ConnectionFailureHandler(groupChatListActivity));
            }
        }
        Event event2 = groupChatListUiModel.imTokenError;
        if (event2 != null && !event2.hasBeenHandled) {
            String str2 = (String) event2.getContentIfNotHandled();
            if (str2 != null) {
                // The error text is appended after a fixed prefix in the toast.
                ToastUtils.showToast(groupChatListActivity, "连接失败:" + str2);
            }
        }
        return Unit.INSTANCE;
    }
}
