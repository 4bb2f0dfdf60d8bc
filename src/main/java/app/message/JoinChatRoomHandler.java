/*
 * Observer for a chat room UI model that reacts to join outcomes on a MessageFragment, checking
 * both the success and the error event on each call. On a first-time success it hides loading,
 * opens the pending chat room if that room has a group id, and clears the pending room. On a
 * first-time error with a message it hides loading, shows the message as a toast and clears the
 * pending room.
 */
package app.message;

import app.event.Event;
import app.toast.ToastUtils;
import com.zhy.qianyan.core.data.model.ChatRoom;
import com.zhy.qianyan.core.data.model.JoinChatRoomData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JoinChatRoomHandler implements Function1 {

    public final MessageFragment messageFragment;

    public JoinChatRoomHandler(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatRoomUiModel uiModel = (ChatRoomUiModel) obj;

        if (uiModel != null) {
            Event joinChatRoomSuccess = uiModel.joinChatRoomSuccess;
            if (joinChatRoomSuccess != null &&
                    !joinChatRoomSuccess.hasBeenHandled &&
                    (JoinChatRoomData) joinChatRoomSuccess.getContentIfNotHandled() != null) {
                // The loading shown by checkChatRoom is hidden first. The room opens only when a pending chat room with a group
                // id exists.
                messageFragment.hideActivityLoading();
                ChatRoom chatRoom = messageFragment.getChatRoom();
                if (chatRoom != null) {
                    String groupId = chatRoom.getGroupId();
                    if (groupId != null) {
                        String tid = chatRoom.getTid();
                        String name = chatRoom.getName();
                        String icon = chatRoom.getIcon();
                        Integer memberCount = chatRoom.getMemberCount();
                        // A missing member count defaults to 0 and a missing limit to 300. For
                        // example, a room with both null opens as 0 members out of 300.
                        int count = memberCount!=null?memberCount.intValue():0;
                        Integer memberLimit = chatRoom.getMemberLimit();
                        int limit = memberLimit!=null?memberLimit.intValue():300;

                        messageFragment.openChatRoom(tid, groupId, name, icon, count, limit);
                    }
                }
                // The pending room is cleared even when it was null or had no group id, so a later
                // join starts with no leftover room.
                messageFragment.setChatRoom(null);
            }

            Event joinChatRoomError = uiModel.joinChatRoomError;
            if (joinChatRoomError != null && !joinChatRoomError.hasBeenHandled) {
                String error = (String) joinChatRoomError.getContentIfNotHandled();
                // An error event with null content leaves the loading indicator and the pending
                // room unchanged.
                if (error != null) {
                    messageFragment.hideActivityLoading();
                    ToastUtils.showToast(messageFragment, error);
                    messageFragment.setChatRoom(null);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
