/*
 * Posted by DeleteMessageObserver, this calls onMessageAdded with the stored IMMessage on each
 * revokeListeners entry. An exception from one listener stops delivery to the later ones.
 */
package app.chat.listener;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class NotifyMessageReceivedRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final IMMessage hub;

    public NotifyMessageReceivedRunnable(MessageDispatcher messageDispatcher, IMMessage iMMessage) {
        this.dispatcher = messageDispatcher;
        this.hub = iMMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (MessageStatusListener messageStatusListener : this.dispatcher.revokeListeners) {
            messageStatusListener.onMessageAdded(this.hub);
        }
    }
}
