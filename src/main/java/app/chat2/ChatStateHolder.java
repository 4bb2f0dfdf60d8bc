package app.chat2;

/**
 * Holds only a reference to its panel and has no behaviour.
 */
public final class ChatStateHolder {
    public final MessageListPanel owner;

    public ChatStateHolder(MessageListPanel owner) {
        this.owner = owner;
    }
}
