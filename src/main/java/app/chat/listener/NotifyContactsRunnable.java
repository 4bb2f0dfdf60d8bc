/*
 * Calls onMessagesLoaded on each revokeListeners entry with the stored ArrayList. The same list
 * instance goes to every listener, so changes one listener makes are seen by the ones after it.
 */
package app.chat.listener;

import java.util.ArrayList;

public final class NotifyContactsRunnable implements Runnable {
    public final MessageDispatcher dispatcher;
    public final ArrayList hub;

    public NotifyContactsRunnable(MessageDispatcher messageDispatcher, ArrayList arrayList) {
        this.dispatcher = messageDispatcher;
        this.hub = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (MessageStatusListener messageStatusListener : this.dispatcher.revokeListeners) {
            messageStatusListener.onMessagesLoaded(this.hub);
        }
    }
}
