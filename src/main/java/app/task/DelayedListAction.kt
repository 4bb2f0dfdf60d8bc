package app.task

import app.chat2.MessageListPanel

/**
 * Posted 200 ms after the chat input opens (kind 1): the message list scrolls to its last message.
 */
class DelayedListAction(val kind: Int, val panel: MessageListPanel) : Runnable {
    override fun run() {
        panel.scrollToEnd(false)
    }
}
