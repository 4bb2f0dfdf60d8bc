/*
 * Posted by MessageStatusObserver, this hands the stored IMMessage to onMessageStatusChanged on
 * each revokeListeners entry. An exception from one listener stops delivery to the ones after it.
 */
package app.chat.listener;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class NotifyMessageStatusRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final IMMessage hub;

    public NotifyMessageStatusRunnable(MessageDispatcher messageDispatcher, IMMessage iMMessage) {
        this.dispatcher = messageDispatcher;
        this.hub = iMMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (MessageStatusListener messageStatusListener : this.dispatcher.revokeListeners) {
            messageStatusListener.onMessageStatusChanged(this.hub);
        }
    }
}
