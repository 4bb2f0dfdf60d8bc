/*
 * Lazily reads one launch value, chosen by kind: an int user id from a DiaryListFragment, an
 * Integer list from a CommentListActivity's intent, or a BagInfo parcelable from an
 * ExchangeDialog. The target object must match the cast used for its kind.
 */
package app.diary;

import android.os.Bundle;

import app.account.dialog.ExchangeDialog;
import com.zhy.qianyan.core.data.model.BagInfo;
import com.zhy.qianyan.ui.message.CommentListActivity;
import kotlin.jvm.functions.Function0;

public final class ArgumentSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ArgumentSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Bundle arguments = ((DiaryListFragment) this.target).getArguments();
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("user_id"));
                }
                // With no arguments bundle this gives 0, the same value getInt returns for an
                // absent key.
                return 0;
            case 1:
                // Returns null when the intent carries no "diaryIds" extra.
                return ((CommentListActivity) this.target).getIntent().getIntegerArrayListExtra("diaryIds");
            default:
                Bundle arguments2 = ((ExchangeDialog) this.target).getArguments();
                if (arguments2 != null) {
                    return (BagInfo) arguments2.getParcelable("bag_info");
                }
                // Kinds 2 and above fall here; a missing bundle or a missing key gives null.
                return null;
        }
    }
}
