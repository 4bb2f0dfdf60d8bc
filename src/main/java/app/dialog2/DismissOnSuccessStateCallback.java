/*
 * Result callback for a report dialog that toasts the optional message in either case and closes
 * the dialog only on success. The close allows state loss, so it also works after the host has
 * saved its state.
 */
package app.dialog2;

import androidx.fragment.app.DialogFragment;

import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DismissOnSuccessStateCallback implements Function2 {
    public final ReportDialog dialog;

    public DismissOnSuccessStateCallback(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object success, Object message) {
        boolean booleanValue = (Boolean) success;
        String str = (String) message;
        DialogFragment dialog = this.dialog;
        if (booleanValue) {
            ToastUtils.showToast(dialog, str == null ? "成功" : str);
            // dismissAllowingStateLoss goes ahead even after the host's state is saved, where
            // plain dismiss would throw IllegalStateException.
            dialog.dismissAllowingStateLoss();
        } else {
            ToastUtils.showToast(dialog, str == null ? "失败" : str);
        }
        return Unit.INSTANCE;
    }
}
