/*
 * Click listener that dismisses the ConfirmDialog it was built with, whichever view was clicked.
 */
package app.dialog2;

import android.view.View;

public final class DismissClickListenerB implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DismissClickListenerB(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
