// Stand-in for RongCloud IMKit's RongContext: the kit's application context, holding the app's conversation
// listeners.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private RongIM.ConversationClickListener clickListener;

    private RongContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        if (instance == null) instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    /** The app sets no behaviour listener (it sets the click listener): none. */
    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return null;
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return clickListener;
    }

    void setConversationClickListener(RongIM.ConversationClickListener listener) {
        clickListener = listener;
    }
}
