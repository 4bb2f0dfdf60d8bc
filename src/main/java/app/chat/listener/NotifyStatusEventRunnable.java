/*
 * Hands the stored DiaryAtUserMessage to onAttachmentEvent on each of the dispatcher's
 * messageListeners, in iteration order. An exception from one listener stops delivery to the
 * listeners after it.
 */
package app.chat.listener;

import app.chat.attachment.DiaryAtUserMessage;

public final class NotifyStatusEventRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final DiaryAtUserMessage hub;

    public NotifyStatusEventRunnable(MessageDispatcher messageDispatcher, DiaryAtUserMessage diaryAtUserMessage) {
        this.dispatcher = messageDispatcher;
        this.hub = diaryAtUserMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (ChatEventListener chatEventListener : this.dispatcher.messageListeners) {
            chatEventListener.onAttachmentEvent(this.hub);
        }
    }
}
