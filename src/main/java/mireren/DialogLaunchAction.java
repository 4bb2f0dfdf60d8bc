/*
 * Dialog button action that starts VipPayResultCoroutine in the AlertDialogBuilder's lifecycle
 * scope, passing the stored dialog and charge type, then returns Unit.
 */
package mireren;

import app.dialog2.AlertDialogBuilder;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class DialogLaunchAction implements Function0 {

    public final AlertDialogBuilder builder;

    public final MireRenDialog dialog;

    public final int chargeType;

    public DialogLaunchAction(AlertDialogBuilder alertDialogBuilder, MireRenDialog mireRenDialog, int i) {
        this.builder = alertDialogBuilder;
        this.dialog = mireRenDialog;
        this.chargeType = i;
    }

    @Override
    public final Object invoke() {
        AlertDialogBuilder alertDialogBuilder = this.builder;
        // Bound to the builder's lifecycle scope, so the coroutine is cancelled when that
        // lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(alertDialogBuilder), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VipPayResultCoroutine(alertDialogBuilder, this.dialog, this.chargeType, null));
        return Unit.INSTANCE;
    }
}
