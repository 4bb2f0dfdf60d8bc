package app.chat2;

import com.chad.library.adapter.base.listener.OnUpFetchListener;

/**
 * The message list's up-fetch listener: pulling past the first message loads the page of older
 * messages before it.
 */
public final class ChatStateHolder implements OnUpFetchListener {
    public final MessageListPanel owner;

    public ChatStateHolder(MessageListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onUpFetch() {
        owner.loadOlderMessages();
    }
}
