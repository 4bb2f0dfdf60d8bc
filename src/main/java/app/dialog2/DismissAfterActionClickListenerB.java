/*
 * Negative-button handler for an alert dialog: it runs the dialog's negative callback first and
 * then dismisses the dialog. negativeListener must be non-null.
 */
package app.dialog2;

import android.view.View;

public final class DismissAfterActionClickListenerB implements View.OnClickListener {
    public final AlertDialogBuilder dialog;

    public DismissAfterActionClickListenerB(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogBuilder dialog = this.dialog;
        dialog.negativeListener.invoke();
        dialog.dismiss();
    }
}
