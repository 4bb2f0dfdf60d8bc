/*
 * Relays each attachment transfer progress event from the SDK to the dispatcher's statusListeners
 * by posting a NotifyProgressRunnable to its mainHandler.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;

import java.io.Serializable;

public final class AttachmentProgressObserver implements Observer<AttachmentProgress>, Serializable {
    public final MessageDispatcher dispatcher;

    public AttachmentProgressObserver(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(AttachmentProgress event) {
        MessageDispatcher messageDispatcher = this.dispatcher;
        AttachmentProgress attachmentProgress = event;
        // A null event throws here, so nothing is posted for it.
        Intrinsics.checkNotNull(attachmentProgress);
        // Posting while holding the dispatcher's monitor serializes this with any other code that
        // synchronizes on the same dispatcher.
        synchronized (messageDispatcher) {
            messageDispatcher.mainHandler.post(new NotifyProgressRunnable(messageDispatcher, attachmentProgress));
        }
    }
}
