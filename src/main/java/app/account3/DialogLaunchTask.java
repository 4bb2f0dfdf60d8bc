/*
 * Callback that starts VipStatusSyncPrimary in the dialog's lifecycle scope, handing it the
 * dialog, the hosting VipFragment and the stored code.
 */
package app.account3;

import app.dialog2.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogLaunchTask implements Function0 {
    public final AlertDialogBuilder dialog;
    public final VipFragment host;
    public final int code;

    public DialogLaunchTask(AlertDialogBuilder dialog, VipFragment host, int code) {
        this.dialog = dialog;
        this.host = host;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        AlertDialogBuilder dialog = this.dialog;
        // The dialog's lifecycle scope ties the coroutine to the dialog, so it is cancelled when
        // the dialog's lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VipStatusSyncPrimary(dialog, host, code, null));
        return Unit.INSTANCE;
    }
}
