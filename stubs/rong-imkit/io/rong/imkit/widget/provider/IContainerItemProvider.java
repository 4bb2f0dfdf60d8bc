// Stand-in for RongCloud IMKit's IContainerItemProvider: what renders one item of a kit list; a MessageProvider
// renders the messages of the type its ProviderTag names (RongIM.registerMessageTemplate registers it).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    void bindView(View view, int position, T data);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {
        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View view, int position, UIMessage message) {
            bindView(view, position, (K) message.getMessage().getContent(), message);
        }

        public abstract void bindView(View view, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        /** A long press on the item: nothing, unless the provider acts on it. */
        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }
    }
}
