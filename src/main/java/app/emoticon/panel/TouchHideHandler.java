/*
 * Touch listener that hides the sticker action popup whenever the watched view is touched, if the
 * fragment has a sticker helper.
 */
package app.emoticon.panel;

import app.chat.sticker.ProfileSnapshot;
import app.ui.binding.PkAlertBinding;

import android.view.MotionEvent;
import android.view.View;

public final class TouchHideHandler implements View.OnTouchListener {
    public final UploadStickersFragment host;

    public TouchHideHandler(UploadStickersFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ProfileSnapshot helper = this.host.getStickerAdapterHelper();
        if (helper != null) {
            PkAlertBinding binding = helper.getHolder().binding;
            View alertLayout = binding.alertLayout;
            alertLayout.setVisibility(View.GONE);
        }

        // Returning false leaves the touch unconsumed, so the view still handles it normally, for
        // example to scroll or click.
        return false;
    }
}
