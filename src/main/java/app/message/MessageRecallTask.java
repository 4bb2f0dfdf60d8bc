/*
 * Deferred action that inserts the held message into the conversation fragment's message list, but
 * only when that list controller exists.
 */
package app.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.ui.message.ConversationFragment;

import app.chat2.MessageListPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageRecallTask implements Function0 {
    public final ConversationFragment chatFragment;
    public final IMMessage message;

    public MessageRecallTask(ConversationFragment conversationFragment, IMMessage iMMessage) {
        this.chatFragment = conversationFragment;
        this.message = iMMessage;
    }

    @Override
    public final Object invoke() {
        MessageListPanel messageListPanel = this.chatFragment.getListController();
        // When no list panel exists yet, nothing is inserted and no retry is scheduled.
        if (messageListPanel != null) {
            messageListPanel.insertMessage(this.message, false);
        }
        return Unit.INSTANCE;
    }
}
