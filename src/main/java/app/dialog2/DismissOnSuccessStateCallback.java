package app.dialog2;

import androidx.fragment.app.DialogFragment;

import app.toast.ToastUtils;

/**
 * Like DismissOnSuccessCallback, but dismisses allowing state loss, so it does not throw after the
 * host's state is saved.
 */
public final class DismissOnSuccessStateCallback implements Bb.p_2 {
    public final ReportDialog dialog;

    public DismissOnSuccessStateCallback(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object A(Object success, Object message) {
        boolean booleanValue = (Boolean) success;
        String str = (String) message;
        DialogFragment dialog = this.dialog;
        if (booleanValue) {
            ToastUtils.showToast(dialog, str == null ? "成功" : str);
            dialog.dismissAllowingStateLoss();
        } else {
            ToastUtils.showToast(dialog, str == null ? "失败" : str);
        }
        return nb.s_2.a;
    }
}
