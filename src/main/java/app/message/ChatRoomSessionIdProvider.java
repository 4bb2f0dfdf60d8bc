/*
 * A supplier that reads the session_id extra from the activity's current intent. It gives the
 * empty string when the extra is absent, so it never returns null.
 */
package app.message;

import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;

import kotlin.jvm.functions.Function0;

public final class ChatRoomSessionIdProvider implements Function0 {
    public final ChatRoomConversationActivity activity;

    public ChatRoomSessionIdProvider(ChatRoomConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int defaultValue = ChatRoomConversationActivity.DEFAULT_VALUE;
        // The intent is read on each call, so an intent replaced by setIntent is picked up.
        String stringExtra = this.activity.getIntent().getStringExtra("session_id");
        return stringExtra == null ? "" : stringExtra;
    }
}
