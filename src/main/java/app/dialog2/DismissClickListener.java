/*
 * Click listener that dismisses the TitleContentDialog it was built with, whichever view was
 * clicked.
 */
package app.dialog2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final TitleContentDialog dialog;

    public DismissClickListener(TitleContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
