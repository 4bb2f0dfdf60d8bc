/*
 * Zero-argument function whose kind picks the work done on activity. Kind 0 shows the
 * ChargeDialogHelper dialog on a GroupConversationActivity. Kind 1 reads sheet_id from a
 * ScrapDetailActivity's intent through IntentExtras. Kind 2 invokes a ChatSessionOptionsFragment's
 * settings action when one is set. Any other kind returns an AccountCancellationVerifyActivity's
 * phone_number extra. The stored object must match the kind's cast.
 */
package app.message;

import android.content.Intent;

import app.chat.sticker.ChatSessionOptionsFragment;
import app.flags.ChargeDialogHelper;
import app.intent.IntentExtras;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class IntentExtraSupplier implements Function0 {

    public final int i;
    public final Object activity;

    public IntentExtraSupplier(int i, Object activity) {
        this.i = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object activity = this.activity;

        switch (i) {
            case 0:
                int i = GroupConversationActivity.UNSET_VALUE;
                ChargeDialogHelper instance = ChargeDialogHelper.INSTANCE;
                instance.showMireRenDialog((GroupConversationActivity) activity, false, null);
                return Unit.INSTANCE;

            case 1:
                int i2 = ScrapDetailActivity.DEFAULT_ID;
                Intent intentFromActivity = ((ScrapDetailActivity) activity).getIntent();

                // The activity's intent must be non-null; the check throws before IntentExtras
                // reads it.
                Intrinsics.checkNotNullExpressionValue(intentFromActivity, "getIntent(...)");

                // IntentExtras.getInt receives 0, the sheet_id key and the intent, and its result
                // is boxed as the return value.
                return IntentExtras.getInt(0, "sheet_id", intentFromActivity);

            case 2:
                ActionProvider settingsModel = ((ChatSessionOptionsFragment) activity).getSettingsModel();
                if (settingsModel != null) {
                    // When no settings action is set, nothing is invoked and Unit is still
                    // returned.
                    settingsModel.invoke();
                }

                return Unit.INSTANCE;

            default:
                int i5 = AccountCancellationVerifyActivity.INITIAL_INDEX;
                String stringExtra = ((AccountCancellationVerifyActivity) activity).getIntent().getStringExtra("phone_number");
                // A missing phone number becomes the empty string, so this branch never returns
                // null.
                return stringExtra != null ? stringExtra : "";
        }
    }
}
