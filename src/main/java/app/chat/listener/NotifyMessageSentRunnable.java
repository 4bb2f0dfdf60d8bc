/*
 * Hands the stored IMMessage to onMessageReceived on each of the dispatcher's messageListeners, in
 * iteration order. An exception from one listener stops delivery to the later ones.
 */
package app.chat.listener;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class NotifyMessageSentRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final IMMessage hub;

    public NotifyMessageSentRunnable(MessageDispatcher messageDispatcher, IMMessage iMMessage) {
        this.dispatcher = messageDispatcher;
        this.hub = iMMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (ChatEventListener chatEventListener : this.dispatcher.messageListeners) {
            chatEventListener.onMessageReceived(this.hub);
        }
    }
}
