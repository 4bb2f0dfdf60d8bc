/*
 * Click listener that dismisses the given StickerCardDialog, whichever view was clicked.
 */
package app.scrap5;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final StickerCardDialog fragment;

    public CancelClickListener(StickerCardDialog stickerCardDialog) {
        this.fragment = stickerCardDialog;
    }

    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
