/*
 * Reads a launch value for one of three screens, or opens a dialog, when called with no arguments.
 * `kind` picks the branch and `target` must match that branch's cast. The reading branches never
 * return null and fall back to 1, "" or 0 when the value is absent. Kind 2 is there for its side
 * effect.
 */
package app.found;

import app.flags.ChargeDialogHelper;
import app.intent.IntentExtras;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.message.MineScrapFragment;
import app.scrap5.ShareDialogFragment;

import com.zhy.qianyan.ui.found.FoundSearchActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class ArgumentReader implements Function0 {
    public final int kind;
    public final Object target;

    public ArgumentReader(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                int defaultType = FoundSearchActivity.DEFAULT_TYPE;
                Intent intent = ((FoundSearchActivity) target).getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // Values outside 0..4 are replaced by 1, so an index of 7 or -1 yields 1, while 0
                // through 4 pass through unchanged.
                int index = IntentExtras.getInt(1, "index", intent);
                if (index > 4 || index < 0) {
                    return 1;
                }
                return Integer.valueOf(index);
            case 1:
                // A missing bundle or a missing "session_id" both give an empty string rather than
                // null.
                Bundle arguments = ((MineScrapFragment) target).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("session_id");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            case 2:
                // This kind exists only for its side effect: it opens the charge dialog and
                // returns Unit.INSTANCE.
                ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                ChargeDialogHelper.INSTANCE.showMireRenDialog((FragmentActivity) target, true, null);
                return Unit.INSTANCE;
            default:
                // Every kind above 2 reads "sheet_id" from a ShareDialogFragment. Without a bundle
                // it returns 0, and Bundle.getInt also gives 0 for a missing key.
                Bundle arguments2 = ((ShareDialogFragment) target).getArguments();
                if (arguments2 != null) {
                    return Integer.valueOf(arguments2.getInt("sheet_id"));
                }
                return 0;
        }
    }
}
