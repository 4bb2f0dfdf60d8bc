/*
 * Supplies one of four values or actions through a single Function0, picking the branch by kind
 * and casting target to the matching screen. Kind 0 and the default kind return an int read from
 * the screen's intent or arguments, while kinds 1 and 2 perform an action and return Unit.
 */
package app.diary;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import app.dialog2.ReportDialog;
import app.gift.GiveGiftFragment;
import app.intent.IntentExtras;

import com.zhy.qianyan.ui.diary.EditActivity;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.ui.setting.account.MyBillActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ValueSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Intent intent = ((EditActivity) obj).getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                int i3 = IntentExtras.getInt(0, "index", intent);
                // Only 0, 1 and 2 pass through; anything outside falls back to 0, so 5 and -1 both
                // give 0.
                if (i3 > 2 || i3 < 0) {
                    return 0;
                }
                return i3;
            case 1:
                ArticleDetailActivity articleDetailActivity = (ArticleDetailActivity) obj;
                // The article's request code, as a string, becomes the report's object id, sent
                // along with the fixed values below.
                String objId = String.valueOf(articleDetailActivity.getRequestCode());
                Intrinsics.checkNotNullParameter(objId, "objId");
                Bundle bundle = new Bundle();
                bundle.putString("obj_id", objId);
                bundle.putInt("obj_type", 2001);
                bundle.putBoolean("is_defender", false);
                bundle.putInt("operate", 0);
                ReportDialog reportDialog = new ReportDialog();
                reportDialog.setArguments(bundle);
                // The dialog gets these values as its arguments, and the tag names it in the
                // activity's fragment manager.
                reportDialog.show(articleDetailActivity.getSupportFragmentManager(), "ReportDialogFragment");
                return Unit.INSTANCE;
            case 2:
                ((MyBillActivity) obj).getAdapter().retry();
                return Unit.INSTANCE;
            default:
                BaseBundle arguments = ((GiveGiftFragment) obj).getArguments();
                // Without an arguments bundle the result is 0.
                if (arguments != null) {
                    return arguments.getInt("user_id");
                }
                return 0;
        }
    }
}
