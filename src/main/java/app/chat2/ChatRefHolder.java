package app.chat2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * The message list's load-more listener. The list opens at the newest message and new ones arrive
 * through the message observer, so there is nothing after the last one to load: the load ends.
 */
public final class ChatRefHolder implements OnLoadMoreListener {
    public final MessageListPanel owner;

    public ChatRefHolder(MessageListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.mAdapter.getLoadMoreModule().loadMoreEnd(true);
    }
}
