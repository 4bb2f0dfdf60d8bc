/*
 * Hands the stored IMMessage to onMessageRead on each of the dispatcher's messageListeners, in
 * iteration order. An exception from one listener stops delivery to the listeners after it.
 */
package app.chat.listener;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class NotifyMessageUpdatedRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final IMMessage hub;

    public NotifyMessageUpdatedRunnable(MessageDispatcher messageDispatcher, IMMessage iMMessage) {
        this.dispatcher = messageDispatcher;
        this.hub = iMMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (ChatEventListener chatEventListener : this.dispatcher.messageListeners) {
            chatEventListener.onMessageRead(this.hub);
        }
    }
}
