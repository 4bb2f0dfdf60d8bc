/*
 * Observer for a chat room list UI model. When the model's list-success event holds unhandled
 * ChatRoomData, its room list is handed to a ChatRoomRecentContactUpdater. The updater runs on the
 * MessageFragment's lifecycle scope once the fragment is started. A null model, an already handled
 * event or empty content changes nothing.
 */
package app.message;

import app.di.ChatRoomListUiModel;
import app.event.Event;
import com.zhy.qianyan.core.data.model.ChatRoom;
import com.zhy.qianyan.core.data.model.ChatRoomData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ChatRoomListHandler implements Function1 {

    public final MessageFragment owner;

    public ChatRoomListHandler(MessageFragment messageFragment) {
        this.owner = messageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatRoomData content;

        ChatRoomListUiModel uiModel = (ChatRoomListUiModel) obj;

        if (uiModel == null) return Unit.INSTANCE;

        Event chatRoomList = uiModel.getGetChatRoomListSuccess();

        // An event whose hasBeenHandled flag is set, or whose content comes back null, is skipped.
        // Only a first delivery reaches the updater.
        if (!chatRoomList.hasBeenHandled &&
                (content = (ChatRoomData) chatRoomList.getContentIfNotHandled()) != null) {
            List<ChatRoom> list = content.getList();
            MessageFragment messageFragment = this.owner;
            messageFragment.getClass();

            // The list and fragment captured here go to a new updater, and launchWhenStarted holds
            // the work until the fragment is at least started.
            LifecycleOwnerKt.getLifecycleScope(messageFragment).launchWhenStarted((scope, continuation) -> new ChatRoomRecentContactUpdater(list, messageFragment).invoke(scope, continuation));

        }

        return Unit.INSTANCE;
    }

}
