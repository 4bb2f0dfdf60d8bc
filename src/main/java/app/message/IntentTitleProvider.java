/*
 * Reads the title extra from the activity's current intent on every call, returning an empty
 * string when the extra is absent so callers never receive null.
 */
package app.message;

import com.zhy.qianyan.ui.message.ChatCashRedPacketDetailActivity;
import kotlin.jvm.functions.Function0;


public final class IntentTitleProvider implements Function0 {
    public final ChatCashRedPacketDetailActivity activity;

    public IntentTitleProvider(ChatCashRedPacketDetailActivity chatCashRedPacketDetailActivity) {
        this.activity = chatCashRedPacketDetailActivity;
    }

    @Override
    public final Object invoke() {
        String stringExtra = this.activity.getIntent().getStringExtra("title");
        return stringExtra == null ? "" : stringExtra;
    }
}
