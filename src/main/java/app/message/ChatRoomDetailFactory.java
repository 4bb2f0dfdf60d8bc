/*
 * Zero-argument function that builds a new ChatRoomDetailViewModel on each call, so no two calls
 * share a view model instance.
 */
package app.message;

import adapter.ChatRoomDetailViewModel;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;
import kotlin.jvm.functions.Function0;

public final class ChatRoomDetailFactory implements Function0 {

    public ChatRoomDetailFactory() {
    }

    @Override
    public final Object invoke() {
        int i = ChatRoomDetailActivity.REQUEST_CODE;
        return new ChatRoomDetailViewModel();
    }
}
