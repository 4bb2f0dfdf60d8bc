/*
 * Positive-button handler for an alert dialog: it runs the dialog's positive callback first and
 * then dismisses the dialog. positiveListener must be non-null.
 */
package app.dialog2;

import android.view.View;

public final class DismissAfterActionClickListener implements View.OnClickListener {
    public final AlertDialogBuilder dialog;

    public DismissAfterActionClickListener(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogBuilder dialog = this.dialog;
        dialog.positiveListener.invoke();
        dialog.dismiss();
    }
}
