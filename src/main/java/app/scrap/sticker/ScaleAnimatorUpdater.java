/*
 * Per-frame listener for an integer ValueAnimator that shrinks a sticker around its centre and
 * fades it out, reaching zero size and alpha when the value is 20. Every frame is computed from
 * the start values captured in the constructor, not from the view's current state.
 */
package app.scrap.sticker;

import android.animation.ValueAnimator;

public final class ScaleAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final StickerView sticker;
    public final int startWidth;
    public final float startX;
    public final float startY;
    public final int startHeight;
    public final float startAlpha;

    public ScaleAnimatorUpdater(StickerView sticker, float startX, int startWidth, float startY, int startHeight, float startAlpha) {
        super();
        this.sticker = sticker;
        this.startX = startX;
        this.startWidth = startWidth;
        this.startY = startY;
        this.startHeight = startHeight;
        this.startAlpha = startAlpha;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        float halfWidth = startWidth / 2;
        // The startX terms cancel, so dx is half the start width times value/20. halfWidth uses
        // integer division: startWidth 201 gives 100, so value 10 moves x by 50 and sets the width
        // to (int)(201 - 100.5) = 100.
        float dx = (halfWidth + startX - startX) * value / 20f;
        sticker.setX(startX + dx);
        float halfHeight = startHeight / 2;
        float dy = (halfHeight + startY - startY) * value / 20f;
        sticker.setY(startY + dy);
        sticker.getLayoutParams().width = (int) (startWidth + (0 - startWidth) * value / 20f);
        sticker.getLayoutParams().height = (int) (startHeight + (0 - startHeight) * value / 20f);
        sticker.setAlpha(startAlpha + (0 - startAlpha) * value / 20f);
        sticker.postInvalidate();
        sticker.requestLayout();
    }
}
