/*
 * Logs each message event under the ImTrace tag, then posts a NotifyMessageReceivedRunnable to the
 * dispatcher's mainHandler. That runnable calls onMessageAdded on every revokeListeners entry.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;
import logging.MessageLogFormatter;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public final class DeleteMessageObserver implements Observer<IMMessage>, Serializable {
    public final MessageDispatcher dispatcher;

    public DeleteMessageObserver(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(IMMessage event) {
        MessageDispatcher messageDispatcher = this.dispatcher;
        IMMessage message = event;
        // A null message throws here, before anything is logged or posted, so no listener hears of
        // it.
        Intrinsics.checkNotNull(message);
        Log.d("ImTrace", "删除消息观察者:" + MessageLogFormatter.format(message));
        synchronized (messageDispatcher) {
            messageDispatcher.mainHandler.post(new NotifyMessageReceivedRunnable(messageDispatcher, message));
        }
    }
}
