package app.message;

import com.zhy.qianyan.ui.message.ChatMessageItem;

/**
 * Called with the chat message item that an action applies to.
 */
public interface MessageActionCallback {
    void onAction(ChatMessageItem item);
}
