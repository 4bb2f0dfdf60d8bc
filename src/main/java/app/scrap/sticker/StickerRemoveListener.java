/*
 * Click handler that takes a sticker out of its parent. Stickers of type "texts" are reported to
 * the operation listener and removed at once. Any other sticker hides its controls and runs a
 * 0-to-20 ValueAnimator. The animator gets an updater built from the starting position, size and
 * alpha captured here, plus a RemoveOnEndListener.
 */
package app.scrap.sticker;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class StickerRemoveListener implements View.OnClickListener {
    public final StickerView sticker;

    public StickerRemoveListener(StickerView stickerView) {
        this.sticker = stickerView;
    }

    @Override
    public final void onClick(View view) {
        StickerView stickerView = this.sticker;
        if (stickerView.getParent() != null) {
            // Calling equals on the literal means a null type does not throw; a null type takes
            // the animated path.
            if ("texts".equals(stickerView.bean.getType())) {
                ViewGroup viewGroup = (ViewGroup) stickerView.getParent();
                // The listener is told before removeView, so it still sees the sticker attached to
                // its parent.
                stickerView.operationListener.onStickerRemoved(stickerView);
                viewGroup.removeView(stickerView);
                return;
            }
            stickerView.setControlsVisibility(false);
            ValueAnimator ofInt = ValueAnimator.ofInt(0, 20);
            // Width, height, position and alpha are read once, before the animator starts, and
            // handed to the updater.
            int width = stickerView.getLayoutParams().width;
            int height = stickerView.getLayoutParams().height;
            float x = stickerView.getX();
            float y = stickerView.getY();
            float alpha = stickerView.getAlpha();
            ofInt.addUpdateListener(new ScaleAnimatorUpdater(stickerView, x, width, y, height, alpha));
            ofInt.addListener(new RemoveOnEndListener(stickerView));
            ofInt.start();
        }
    }
}
