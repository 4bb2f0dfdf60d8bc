/*
 * Function1 callback with two behaviours picked by its variant. Variant 0 observes MessageUiModel
 * states for a ChatRoomConversationActivity. It shows loading when asked. On a fresh chat room
 * info event, it copies the room background into the cached TeamInfo for the current session and
 * reloads the team avatar. Any other variant handles a back click in a BaseWebViewActivity: it
 * steps back through web history, and finishes the activity only when there is none.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.model.ChatRoomInfoResponse;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;
import com.zhy.qianyan.ui.web.BaseWebViewActivity;
import com.zhy.qianyan.view.NestedWebView;

import app.cache.ClubCache;
import team.TeamInfo;
import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomBackgroundCallback implements Function1 {
    public final int variant;
    public final BaseActivity activity;

    public ChatRoomBackgroundCallback(BaseActivity baseActivity, int i) {
        this.variant = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.variant) {
            case 0:
                MessageUiModel messageUiModel = (MessageUiModel) obj;
                int i = ChatRoomConversationActivity.DEFAULT_VALUE;
                // A null state is ignored and nothing changes.
                if (messageUiModel == null) {
                    return Unit.INSTANCE;
                }
                boolean z = messageUiModel.showProgress;
                ChatRoomConversationActivity chatRoomConversationActivity = (ChatRoomConversationActivity) baseActivity;
                // This branch only shows loading; it has no path that hides it.
                if (z) {
                    chatRoomConversationActivity.showLoading();
                }
                Event event = messageUiModel.getChatRoomInfo;
                // The event is consumed at most once; a handled event, or one with null content,
                // skips the update.
                if (event != null && !event.hasBeenHandled) {
                    ChatRoomInfoResponse chatRoomInfoResponse = (ChatRoomInfoResponse) event.getContentIfNotHandled();
                    if (chatRoomInfoResponse != null) {
                        // The lookup uses the activity's session id. If no TeamInfo is cached,
                        // nothing is stored, but the avatar is still reloaded.
                        ClubCache clubCache = ClubCache.INSTANCE;
                        TeamInfo teamInfo = ClubCache.getTeamInfo(chatRoomConversationActivity.sessionId());
                        if (teamInfo != null) {
                            // Both background fields are taken from the same response, so the
                            // goods id and the URL stay in step.
                            teamInfo.backgroundGoodsId = chatRoomInfoResponse.getData().getChatRoomBackground().getBackgroundGoodsId();
                            teamInfo.backgroundUrl = chatRoomInfoResponse.getData().getChatRoomBackground().getUrl();
                        }
                        chatRoomConversationActivity.loadTeamAvatar();
                    }
                }
                return Unit.INSTANCE;
            default:
                View view = (View) obj;
                int i2 = BaseWebViewActivity.stable;
                Intrinsics.checkNotNullParameter(view, "it");
                BaseWebViewActivity baseWebViewActivity = (BaseWebViewActivity) baseActivity;
                // With history, loading is stopped before goBack, so the current page stops
                // loading before the step back; with no history, the activity closes.
                if (((NestedWebView) baseWebViewActivity.getBinding().webView).canGoBack()) {
                    ((NestedWebView) baseWebViewActivity.getBinding().webView).stopLoading();
                    ((NestedWebView) baseWebViewActivity.getBinding().webView).goBack();
                } else {
                    baseWebViewActivity.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
