/*
 * BatchMessageObserver posts this with the merged ticket to the cache store dispatcher; it hands
 * that ticket to onActTicketMessage on each messageListeners entry. An exception stops delivery to
 * later listeners.
 */
package app.chat.listener;

import app.chat.attachment.ActTicketMessage;

public final class NotifyTimedAttachmentRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final ActTicketMessage hub;

    public NotifyTimedAttachmentRunnable(MessageDispatcher messageDispatcher, ActTicketMessage actTicketMessage) {
        this.dispatcher = messageDispatcher;
        this.hub = actTicketMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (ChatEventListener chatEventListener : this.dispatcher.messageListeners) {
            chatEventListener.onActTicketMessage(this.hub);
        }
    }
}
