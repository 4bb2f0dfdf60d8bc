package app.chat2;

/**
 * Holds only a reference to its panel and has no behaviour.
 */
public final class ChatRefHolder {
    public final MessageListPanel owner;

    public ChatRefHolder(MessageListPanel owner) {
        this.owner = owner;
    }
}
