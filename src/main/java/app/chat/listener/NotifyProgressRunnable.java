/*
 * Runs from the dispatcher's mainHandler after AttachmentProgressObserver posts it, handing the
 * progress object to onAttachmentProgress on each statusListeners entry. An exception from one
 * listener stops delivery to the later ones.
 */
package app.chat.listener;

import com.netease.nimlib.sdk.msg.model.AttachmentProgress;

public final class NotifyProgressRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final AttachmentProgress hub;

    public NotifyProgressRunnable(MessageDispatcher messageDispatcher, AttachmentProgress attachmentProgress) {
        this.dispatcher = messageDispatcher;
        this.hub = attachmentProgress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (AttachmentProgressListener attachmentProgressListener : this.dispatcher.statusListeners) {
            attachmentProgressListener.onAttachmentProgress(this.hub);
        }
    }
}
