/*
 * Handles a tap on a recent-conversation row by opening the chat that matches its session type.
 * For peer-to-peer sessions it logs an analytics event. Unless the current account has blocked
 * that user, it then launches a coroutine in the session view model's scope to open the
 * conversation. Team sessions are routed to the club or the group conversation screen, with the
 * session id, group id and group name as extras. Other session types do nothing, and the handler
 * always returns Unit.
 */
package app.message;

import android.view.View;

import app.conversation.RecentContactItem;
import team.TeamInfo;
import app.user.ChatUser;
import app.push.PushState;
import app.signing.RequestSigner;
import app.toast.ToastUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import java.util.List;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConversationClickHandler implements Function3 {
    public final MessageFragment fragment;

    public ConversationClickHandler(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MessageFragment messageFragment = this.fragment;
        View view = (View) obj;
        ((Integer) obj2).intValue();
        RecentContactItem recentContactItem = (RecentContactItem) obj3;
        // The view is only checked for null and the position is only unboxed; neither changes what
        // the handler does.
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(recentContactItem, "conversationBean");
        SessionTypeEnum sessionType = recentContactItem.recentContact.getSessionType();
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        if (sessionType == sessionTypeEnum) {
            MobclickAgent.onEvent(PushState.appContext, "message", "私聊");
            ChatUser userInfo3 = recentContactItem.userInfo;
            // Rows whose user info is not loaded are skipped after the analytics event, with no
            // toast or navigation.
            if (userInfo3 != null) {
                AccountEntity accountEntity = RequestSigner.currentAccount;
                List<Integer> blackUserIdList;
                // With no signed-in account or no blacklist, the conversation opens. Example:
                // blacklist [12, 40] and userId 40 shows the blocked-user toast and opens nothing.
                if (accountEntity != null && (blackUserIdList = accountEntity.getBlackUserIdList()) != null && blackUserIdList.contains(Integer.valueOf(userInfo3.userId))) {
                    ToastUtils.showToast(messageFragment, "该用户已被拉黑，请先解除限制再进行操作");
                } else {
                    MessageViewModel viewModel = messageFragment.getSessionViewModel();
                    // The open call runs in the view model's coroutine scope, so it is tied to the
                    // view model's lifetime and not to the fragment's views.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OpenP2PConversationCoroutineKt.openP2PConversation(viewModel, userInfo3, continuation));
                }
            }
        } else if (sessionType == SessionTypeEnum.Team) {
            TeamInfo teamInfo = recentContactItem.teamInfo;
            if (teamInfo != null) {
                String id = teamInfo.id;
                Intrinsics.checkNotNullParameter(id, "id");
                // Club chat rooms are teams whose id starts with "club"
                if (StringsKt.startsWith(id, "club", false)) {
                    MobclickAgent.onEvent(PushState.appContext, "message", "社团聊天室");
                    Request route = DRouter.build("qianyan://app/app/club_conversation")
                            .putExtra("session_id", recentContactItem.recentContact.getContactId());
                    TeamInfo team = recentContactItem.teamInfo;
                    // teamInfo was checked for null above and is read again here; checkNotNull
                    // throws if it is null by now.
                    Intrinsics.checkNotNull(team);
                    route.putExtra("group_id", team.id).putExtra("group_name", team.name).start(null, null);
                } else {
                    MobclickAgent.onEvent(PushState.appContext, "message", "群聊");
                    Request route = DRouter.build("qianyan://app/app/group_conversation")
                            .putExtra("session_id", recentContactItem.recentContact.getContactId());
                    TeamInfo team = recentContactItem.teamInfo;
                    Intrinsics.checkNotNull(team);
                    route.putExtra("group_id", team.id).putExtra("group_name", team.name).start(null, null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
