package app.runnable

import app.chat.attachment.TopicPkOverMessage
import app.chat.listener.MessageDispatcher

/**
 * Delivers a topic PK result to every message listener on the main thread, read when run. The
 * kind is the one MessageDispatcher passes (1); it has no other kind.
 */
class NotifyEventRunnable(
    private val dispatcher: MessageDispatcher,
    private val kind: Int,
    private val notice: TopicPkOverMessage?
) : Runnable {
    override fun run() {
        for (listener in dispatcher.messageListeners) {
            listener.onStatusEvent(notice)
        }
    }
}
