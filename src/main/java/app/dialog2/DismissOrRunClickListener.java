/*
 * Click listener chosen by kind. Kind 0 runs an alert dialog's positive callback but does not
 * dismiss the dialog; any other kind dismisses a date card dialog.
 */
package app.dialog2;

import android.view.View;

import app.scrap5.ScrapDateCardDialogFragment;

public final class DismissOrRunClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissOrRunClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((AlertDialogBuilder) target).positiveListener.invoke();
                return;
            default:
                ((ScrapDateCardDialogFragment) target).dismiss();
                return;
        }
    }
}
