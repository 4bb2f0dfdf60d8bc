/*
 * Click handler that flips a sticker's inner view horizontally and records the state in the bean's
 * mirror value, toggling between 0 (normal) and 1 (mirrored).
 */
package app.scrap.sticker;

import android.view.View;

public final class StickerMirrorListener implements View.OnClickListener {
    public final StickerView sticker;

    public StickerMirrorListener(StickerView stickerView) {
        this.sticker = stickerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickerView stickerView = this.sticker;
        // A sticker that is not attached to a parent is left untouched.
        if (stickerView.getParent() != null) {
            // A rotation of -180 degrees around the Y axis shows the view mirrored; any mirror
            // value other than 0 or 1 leaves the rotation unchanged, but the view is still
            // redrawn.
            if (stickerView.bean.getMirror() == 0) {
                stickerView.stickerView.setRotationY(-180.0f);
                stickerView.bean.setMirror(1);
            } else if (stickerView.bean.getMirror() == 1) {
                stickerView.stickerView.setRotationY(0.0f);
                stickerView.bean.setMirror(0);
            }
            stickerView.stickerView.invalidate();
            stickerView.requestLayout();
        }
    }
}
