// Stand-in for RongCloud IMLib's Message: one message of a conversation, as RongIMClient's local server keeps it.
package io.rong.imlib.model;

/**
 * Holds a message with no object name, extra, received status or read receipt, unlike RongCloud's
 * Message.
 */
public class Message {
    public enum MessageDirection {
        SEND, RECEIVE
    }

    /**
     * Only four states, with no numeric values. RongCloud's SentStatus also has READ, DESTROYED
     * and CANCELED.
     */
    public enum SentStatus {
        SENDING, FAILED, SENT, RECEIVED
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private String uId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String senderUserId;
    private SentStatus sentStatus = SentStatus.SENDING;
    private long sentTime;
    private MessageContent content;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }





    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }


}
