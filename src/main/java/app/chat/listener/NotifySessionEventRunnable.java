/*
 * Hands the stored QYGuardMessage to onTypingEvent on each of the dispatcher's messageListeners,
 * in iteration order. An exception from one listener stops delivery to the later ones.
 */
package app.chat.listener;

import app.chat.attachment.QYGuardMessage;

public final class NotifySessionEventRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final QYGuardMessage hub;

    public NotifySessionEventRunnable(MessageDispatcher messageDispatcher, QYGuardMessage qYGuardMessage) {
        this.dispatcher = messageDispatcher;
        this.hub = qYGuardMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (ChatEventListener chatEventListener : this.dispatcher.messageListeners) {
            chatEventListener.onTypingEvent(this.hub);
        }
    }
}
