/*
 * Delivers the RevokeMsgNotification built in MessageRevokedObserver to onMessageRevoked on each
 * entry of the dispatcher's revokeListeners. An exception from one listener stops delivery to the
 * listeners after it.
 */
package app.chat.listener;

import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

public final class NotifyMessageRevokedRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final RevokeMsgNotification hub;

    public NotifyMessageRevokedRunnable(MessageDispatcher messageDispatcher, RevokeMsgNotification revokeMsgNotification) {
        this.dispatcher = messageDispatcher;
        this.hub = revokeMsgNotification;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (MessageStatusListener messageStatusListener : this.dispatcher.revokeListeners) {
            messageStatusListener.onMessageRevoked(this.hub);
        }
    }
}
