package tasks;

import java.util.ArrayList;

import app.chat.listener.MessageDispatcher;
import app.chat.listener.RecentContactListener;

/**
 * Hands a batch of recent contacts to every conversation listener, on the thread that runs it
 * (RecentContactsObserver posts it to the main thread with kind 1, the only kind posted).
 */
public final class DispatchTask implements Runnable {
    public final MessageDispatcher dispatcher;
    public final int kind;
    public final ArrayList list;

    public DispatchTask(MessageDispatcher dispatcher, int kind, ArrayList list) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (RecentContactListener listener : this.dispatcher.conversationListeners) {
            listener.onRecentContactsChanged(this.list);
        }
    }
}
