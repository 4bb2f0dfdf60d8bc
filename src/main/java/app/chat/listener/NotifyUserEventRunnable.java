package app.chat.listener;

import app.chat.attachment.QYClubGiftSendMessage;

public final class NotifyUserEventRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final QYClubGiftSendMessage hub;

    public NotifyUserEventRunnable(MessageDispatcher messageDispatcher, QYClubGiftSendMessage qYClubGiftSendMessage) {
        this.dispatcher = messageDispatcher;
        this.hub = qYClubGiftSendMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Hands the club gift attachment to onClubGiftSendMessage on each messageListener. An exception
        // stops delivery to later listeners.
        for (ChatEventListener chatEventListener : this.dispatcher.messageListeners) {
            chatEventListener.onClubGiftSendMessage(this.hub);
        }
    }
}
