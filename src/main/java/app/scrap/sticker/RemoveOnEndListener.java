/*
 * Listener that acts only when an animation ends: it tells the sticker's operationListener the
 * sticker was removed, then detaches the sticker from its parent ViewGroup.
 */
package app.scrap.sticker;

import android.animation.Animator;
import android.view.ViewGroup;

public final class RemoveOnEndListener implements Animator.AnimatorListener {
    public final StickerView sticker;

    public RemoveOnEndListener(StickerView sticker) {
        super();
        this.sticker = sticker;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The parent is read before the callback runs. The sticker must still sit in a ViewGroup
        // and have an operationListener set.
        ViewGroup parent = ((ViewGroup) sticker.getParent());
        sticker.operationListener.onStickerRemoved(sticker);
        parent.removeView(sticker);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
