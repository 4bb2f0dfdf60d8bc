/*
 * Logs each recent-contact deletion under ImTrace, then posts a NotifyRecentContactDeletedRunnable
 * to the dispatcher's mainHandler. That runnable hands the contact to every conversationListeners
 * entry.
 */
package app.chat.listener;

import logging.MessageLogFormatter;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public final class RecentContactDeletedObserver implements Observer<RecentContact>, Serializable {
    public final MessageDispatcher dispatcher;

    public RecentContactDeletedObserver(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(RecentContact event) {
        MessageDispatcher messageDispatcher = this.dispatcher;
        RecentContact recentContact = event;
        // Unlike the other observers, this one accepts a null event: it logs a separate line and
        // still posts, so null reaches the listeners.
        if (recentContact != null) {
            Log.d("ImTrace", "删除最近会话观察者:" + MessageLogFormatter.format(recentContact));
        } else {
            Log.d("ImTrace", "删除最近会话观察者: 联系人列表被清空");
        }
        synchronized (messageDispatcher) {
            messageDispatcher.mainHandler.post(new NotifyRecentContactDeletedRunnable(messageDispatcher, recentContact));
        }
    }
}
