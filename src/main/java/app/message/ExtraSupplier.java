/*
 * Zero-argument function whose kind picks a value or action from owner. Kind 0 gives a
 * GroupConversationActivity's session id extra, and kind 1 finishes a ScrapDetailActivity. Kind 2
 * invokes a ChatSessionOptionsFragment's settings action when one is set. Any other kind gives the
 * reason_list int array of an AccountCancellationVerifyActivity.
 */
package app.message;

import app.chat.sticker.ChatSessionOptionsFragment;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExtraSupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public ExtraSupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object owner = this.owner;
        switch (kind) {
            case 0:
                int i = GroupConversationActivity.UNSET_VALUE;
                String stringExtra = ((GroupConversationActivity) owner).getIntent().getStringExtra("session_id");
                // A missing session id becomes the empty string rather than null.
                return stringExtra != null ? stringExtra : "";

            case 1:
                int i2 = ScrapDetailActivity.DEFAULT_ID;
                ((ScrapDetailActivity) owner).finish();
                return Unit.INSTANCE;

            case 2:
                ActionProvider settingsModel = ((ChatSessionOptionsFragment) owner).getSettingsModel();
                // With no settings action set, nothing runs, but Unit is still returned.
                if (settingsModel != null) {
                    settingsModel.invoke();
                }

                return Unit.INSTANCE;

            default:
                int i5 = AccountCancellationVerifyActivity.INITIAL_INDEX;
                int[] intArrayExtra = ((AccountCancellationVerifyActivity) owner).getIntent().getIntArrayExtra("reason_list");
                // A missing reason list becomes an empty array, so callers can iterate without a
                // null check.
                return intArrayExtra != null ? intArrayExtra : new int[0];

        }
    }
}
