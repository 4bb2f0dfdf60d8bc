/*
 * Walks the dispatcher's messageListeners and only calls getClass() on each, so no listener method
 * runs; only the dispatcher argument is kept.
 */
package app.chat.listener;

import app.chat.attachment.RedDotNoticeMessage;

public final class NoopCommandRunnable implements Runnable {
    public final MessageDispatcher dispatcher;

    public NoopCommandRunnable(MessageDispatcher messageDispatcher, RedDotNoticeMessage redDotNoticeMessage) {
        this.dispatcher = messageDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null listener entry would throw here.
        for (ChatEventListener chatEventListener : this.dispatcher.messageListeners) {
            chatEventListener.getClass();
        }
    }
}
