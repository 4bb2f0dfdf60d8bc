/*
 * Draws a filled rounded rectangle whose paint carries a shadow layer. The rectangle is shrunk by
 * the shadow radius on each flagged side, so the shadow has room inside the bounds. The shadow's
 * blur, offsets and colour are fixed at construction, while the side flags and radius are read
 * again on each bounds change.
 */
package com.zhy.qianyan.view.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A view's background: a rounded rectangle of the given colour, inset on the shadow's sides, with
 * the shadow drawn under it (the view needs a software layer for the blur).
 */
public class ShadowViewDrawable extends Drawable {

    private final ShadowProperty shadowProperty;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rx;
    private final float ry;
    private final RectF drawRect = new RectF();

    public ShadowViewDrawable(ShadowProperty shadowProperty, int color, float rx, float ry) {
        this.shadowProperty = shadowProperty;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        paint.setShadowLayer(shadowProperty.getShadowRadius(), shadowProperty.getShadowDx(), shadowProperty.getShadowDy(), shadowProperty.getShadowColor());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int side = shadowProperty.getShadowSide();
        int inset = shadowProperty.getShadowRadius();
        // E.g. bounds 0,0,200,100 with radius 10 and sides LEFT | BOTTOM give 10,0,200,90; sides
        // without a shadow reach the edge.
        drawRect.set(bounds.left + ((side & ShadowProperty.LEFT) != 0 ? inset : 0),
                bounds.top + ((side & ShadowProperty.TOP) != 0 ? inset : 0),
                bounds.right - ((side & ShadowProperty.RIGHT) != 0 ? inset : 0),
                bounds.bottom - ((side & ShadowProperty.BOTTOM) != 0 ? inset : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        // Until the first bounds change drawRect is all zero, so nothing shows.
        canvas.drawRoundRect(drawRect, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the shadow and the round corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
