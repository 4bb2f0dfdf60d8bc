/*
 * Each call builds a new ChatRoomMemberPagingSource from the chat room view model's repository and
 * the wanliId given at construction, so every source from one provider is built with the same id.
 */
package app.message;

import app.paging.ChatRoomMemberPagingSource;
import kotlin.jvm.functions.Function0;

public final class ListItemProvider implements Function0 {
    public final ChatRoomViewModel owner;
    public final String wanliId;

    public ListItemProvider(ChatRoomViewModel chatRoomViewModel, String wanliId) {
        this.owner = chatRoomViewModel;
        this.wanliId = wanliId;
    }

    @Override
    public final Object invoke() {
        ChatRoomViewModel chatRoomViewModel = this.owner;
        return new ChatRoomMemberPagingSource(chatRoomViewModel.getQianyanRepository(), this.wanliId);
    }
}
