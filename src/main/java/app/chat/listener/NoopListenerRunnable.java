/*
 * Walks the dispatcher's messageListeners and only calls getClass() on each, so no listener method
 * runs; the ClubLvlMessage argument is not kept.
 */
package app.chat.listener;

import app.chat.attachment.ClubLvlMessage;

public final class NoopListenerRunnable implements Runnable {
    public final MessageDispatcher dispatcher;

    public NoopListenerRunnable(MessageDispatcher messageDispatcher, ClubLvlMessage clubLvlMessage) {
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
