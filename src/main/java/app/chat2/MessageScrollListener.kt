package app.chat2

import androidx.recyclerview.widget.RecyclerView

/** Scrolling the message list closes the chat input's keyboard and panels. */
class MessageScrollListener(val panel: MessageListPanel) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            panel.session.proxy.hideAitHint()
        }
    }
}
