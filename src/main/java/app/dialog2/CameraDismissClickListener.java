/*
 * Click listener whose action depends on kind. Kind 0 runs an alert dialog's neutral callback and
 * then dismisses the dialog, kind 1 does nothing, and any other kind dismisses a location card
 * dialog.
 */
package app.dialog2;

import android.view.View;

import app.scrap5.ScrapLocationCardDialogFragment;
import com.luck.picture.lib.camera.CustomCameraView;

public final class CameraDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CameraDismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AlertDialogBuilder dialog = (AlertDialogBuilder) target;
                // neutralListener is invoked without a null check, so it must be set before the
                // button can be clicked; it runs before the dismiss.
                dialog.neutralListener.invoke();
                dialog.dismiss();
                return;
            }
            case 1:
                // The picture library's own click, which its view handles itself; the app builds no listener of this kind.
                return;
            default:
                ((ScrapLocationCardDialogFragment) target).dismiss();
                return;
        }
    }
}
