/*
 * Hands the stored RecentContact to onRecentContactChanged on each conversationListeners entry.
 * RecentContactDeletedObserver also posts this for a null event, so listeners must accept a null
 * contact.
 */
package app.chat.listener;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public final class NotifyRecentContactDeletedRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final RecentContact hub;

    public NotifyRecentContactDeletedRunnable(MessageDispatcher messageDispatcher, RecentContact recentContact) {
        this.dispatcher = messageDispatcher;
        this.hub = recentContact;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (RecentContactListener recentContactListener : this.dispatcher.conversationListeners) {
            recentContactListener.onRecentContactChanged(this.hub);
        }
    }
}
