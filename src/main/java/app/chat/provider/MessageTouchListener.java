/*
 * Touch listener for message items: when the owning provider's adapter is a MessageListAdapter
 * with a status listener, it asks the session proxy to hide its Ait hint, and the touch then goes
 * on to the view.
 */
package app.chat.provider;

import android.view.MotionEvent;
import android.view.View;


import app.chat2.MessageListAdapter;
import app.chat2.StatusListener;


/**
 * 消息项触摸监听器。
 * 触摸时通知父 Adapter 的 StatusListener，不消费该事件。
 */
public final class MessageTouchListener implements View.OnTouchListener {

    public final MessageItemProvider owner;

    public MessageTouchListener(MessageItemProvider provider) {
        this.owner = provider;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        MessageListAdapter adapter = null;
        Object host = owner.getAdapter();
        // A null adapter or one of another type fails instanceof, so adapter stays null and the
        // touch just passes through.
        if (host instanceof MessageListAdapter) {
            adapter = (MessageListAdapter) host;
        }
        if (adapter != null) {
            StatusListener statusListener = adapter.statusListener;
            if (statusListener != null) {
                // The conversation collapses its input, as when the list is scrolled.
                statusListener.panel.getSession().getProxy().hideAitHint();
            }
        }
        return false;
    }
}
