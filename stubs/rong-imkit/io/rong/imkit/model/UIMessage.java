// Stand-in for RongCloud IMKit's UIMessage: a message as a conversation's list shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class UIMessage {
    private final Message mMessage;

    private UIMessage(Message message) {
        mMessage = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() {
        return mMessage;
    }

    public int getMessageId() {
        return mMessage.getMessageId();
    }

    public String getTargetId() {
        return mMessage.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return mMessage.getConversationType();
    }

    public Message.MessageDirection getMessageDirection() {
        return mMessage.getMessageDirection();
    }

    public String getSenderUserId() {
        return mMessage.getSenderUserId();
    }

    /** The text of a text message, else null. */
    public CharSequence getTextMessageContent() {
        return mMessage.getContent() instanceof TextMessage ? ((TextMessage) mMessage.getContent()).getContent() : null;
    }
}
