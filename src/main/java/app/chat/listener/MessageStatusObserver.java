/*
 * Logs each message status change under ImTrace, then posts a NotifyMessageStatusRunnable to the
 * dispatcher's mainHandler. That runnable calls onMessageStatusChanged on every revokeListeners
 * entry.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;
import logging.MessageLogFormatter;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public final class MessageStatusObserver implements Observer<IMMessage>, Serializable {
    public final MessageDispatcher dispatcher;

    public MessageStatusObserver(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(IMMessage event) {
        MessageDispatcher messageDispatcher = this.dispatcher;
        IMMessage message = event;
        // A null message throws here, so nothing is logged or posted.
        Intrinsics.checkNotNull(message);
        Log.d("ImTrace", "消息状态观察者:" + MessageLogFormatter.format(message));
        synchronized (messageDispatcher) {
            messageDispatcher.mainHandler.post(new NotifyMessageStatusRunnable(messageDispatcher, message));
        }
    }
}
