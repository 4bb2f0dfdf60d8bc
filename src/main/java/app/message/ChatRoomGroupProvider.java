/*
 * A supplier whose kind picks one of two lookups. Kind 0 reads the group_id extra from a
 * ChatRoomConversationActivity's intent. Any other kind returns the item count of a
 * ClubHotFragment's adapter, boxed as an Integer.
 */
package app.message;

import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;

import app.club.ClubHotFragment;
import kotlin.jvm.functions.Function0;

public final class ChatRoomGroupProvider implements Function0 {
    public final int kind;
    public final Object target;

    public ChatRoomGroupProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = target;
        switch (kind) {
            case 0: {
                String str = "";
                int defaultValue = ChatRoomConversationActivity.DEFAULT_VALUE;
                String stringExtra = ((ChatRoomConversationActivity) obj).getIntent().getStringExtra("group_id");
                // A missing extra yields the empty string rather than null, so kind 0 returns a
                // String in every case.
                if (stringExtra != null) {
                    return stringExtra;
                }
                return str;
            }
            default: {
                ClubHotFragment clubHotFragment = (ClubHotFragment) obj;
                return clubHotFragment.getAdapter().getItemCount();
            }
        }
    }
}
