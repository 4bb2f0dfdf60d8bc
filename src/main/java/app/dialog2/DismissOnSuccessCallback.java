/*
 * Result callback for a report dialog. It takes a success flag and an optional message and toasts
 * the message. It dismisses the dialog only on success and leaves it open after a failure.
 */
package app.dialog2;

import androidx.fragment.app.DialogFragment;

import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DismissOnSuccessCallback implements Function2 {
    public final ReportDialog dialog;

    public DismissOnSuccessCallback(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object success, Object message) {
        // success must be a non-null Boolean, because unboxing a null throws.
        boolean booleanValue = (Boolean) success;
        String str = (String) message;
        DialogFragment dialog = this.dialog;
        if (booleanValue) {
            // A null message falls back to a fixed success text; the failure branch uses its own
            // fixed text.
            ToastUtils.showToast(dialog, str == null ? "成功" : str);
            dialog.dismiss();
        } else {
            ToastUtils.showToast(dialog, str == null ? "失败" : str);
        }
        return Unit.INSTANCE;
    }
}
