/*
 * Closes the given dialog when invoked and returns Unit, so it fits where a no-argument Kotlin
 * callback is expected, such as a dialog button listener.
 */
package app.account3;

import app.dialog2.AlertDialogBuilder;
import com.zhy.qianyan.ui.setting.account.AccountManagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
    public final AlertDialogBuilder dialog;

    public DismissDialogAction(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
