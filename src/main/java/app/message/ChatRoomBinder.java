/*
 * Single-method callback that receives a ChatRoomConversationActivity to bind against.
 */
package app.message;

import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;

public interface ChatRoomBinder {
    void bind(ChatRoomConversationActivity chatRoomConversationActivity);
}
