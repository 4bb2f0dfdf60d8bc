/*
 * Function0 that shows the showMireRenDialog dialog over the held activity, passing false and
 * null, the same call as ActivityActionSupplier's kind 1, then returns Unit.
 */
package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import app.flags.ChargeDialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareDialogSupplier implements Function0 {
    public final FragmentActivity activity;

    public ShareDialogSupplier(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChargeDialogHelper.showMireRenDialog(this.activity, false, null);
        return Unit.INSTANCE;
    }
}
