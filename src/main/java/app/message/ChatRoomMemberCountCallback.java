/*
 * Function1 callback with two behaviours picked by its variant. Variant 0 observes
 * ChatRoomListUiModel states for a ChatRoomConversationActivity: on an unhandled list event, it
 * finds the rooms whose tid equals the activity's session id, stores their member count and
 * refreshes the title. Any other variant reloads a BaseWebViewActivity's web view on click.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.model.ChatRoom;
import com.zhy.qianyan.core.data.model.ChatRoomData;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;
import com.zhy.qianyan.ui.web.BaseWebViewActivity;

import java.util.Iterator;

import app.di.ChatRoomListUiModel;
import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomMemberCountCallback implements Function1 {
    public final int variant;
    public final BaseActivity activity;

    public ChatRoomMemberCountCallback(BaseActivity baseActivity, int i) {
        this.variant = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.variant) {
            case 0:
                ChatRoomListUiModel chatRoomListUiModel = (ChatRoomListUiModel) obj;
                int i = ChatRoomConversationActivity.DEFAULT_VALUE;
                // A null state returns at once.
                if (chatRoomListUiModel == null) {
                    return Unit.INSTANCE;
                }
                Event event = chatRoomListUiModel.getGetChatRoomListSuccess();
                // The event is dereferenced without a null check, so the model must always supply
                // one.
                if (!event.hasBeenHandled) {
                    ChatRoomData chatRoomData = (ChatRoomData) event.getContentIfNotHandled();
                    if (chatRoomData != null) {
                        // Every room is checked; if several share the session tid, each match
                        // updates the count and title in turn, and the last match wins.
                        Iterator it = chatRoomData.getList().iterator();
                        while (it.hasNext()) {
                            ChatRoom chatRoom = (ChatRoom) it.next();
                            String tid = chatRoom.getTid();
                            ChatRoomConversationActivity chatRoomConversationActivity = (ChatRoomConversationActivity) baseActivity;
                            if (Intrinsics.areEqual(tid, chatRoomConversationActivity.sessionId())) {
                                Integer memberCount = chatRoom.getMemberCount();
                                // A missing member count is stored as 0, e.g. a room whose
                                // memberCount is null sets 0 before updateTitle.
                                chatRoomConversationActivity.setMemberCount(memberCount != null ? memberCount.intValue() : 0);
                                chatRoomConversationActivity.updateTitle();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                View view = (View) obj;
                // The clicked view is only checked for null and is otherwise unused.
                Intrinsics.checkNotNullParameter(view, "it");
                ((BaseWebViewActivity) baseActivity).binding.webView.reload();
                return Unit.INSTANCE;
        }
    }
}
