/*
 * Hands the stored QYLvlMessage to onOnlineEvent on each messageListeners entry, in iteration
 * order. An exception from one listener stops delivery to the later ones.
 */
package app.chat.listener;

import app.chat.attachment.QYLvlMessage;

public final class NotifyTeamEventRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final QYLvlMessage hub;

    public NotifyTeamEventRunnable(MessageDispatcher messageDispatcher, QYLvlMessage qYLvlMessage) {
        this.dispatcher = messageDispatcher;
        this.hub = qYLvlMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (ChatEventListener chatEventListener : this.dispatcher.messageListeners) {
            chatEventListener.onOnlineEvent(this.hub);
        }
    }
}
