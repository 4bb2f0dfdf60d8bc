/*
 * Cancel button handler for a PromptDialog. It runs the dialog's close callback first and then
 * dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final PromptDialog dialog;

    public CancelClickListener(PromptDialog promptDialog) {
        this.dialog = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.closeCallback.invoke();
        this.dialog.dismiss();
    }
}
