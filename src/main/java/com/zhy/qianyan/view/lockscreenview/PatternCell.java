/*
 * Draws a square cell sized from radius and border. Its ring uses normalColor, wrongColor, or
 * rightColor for both the chosen and the right state, and every non-normal state adds a filled
 * centre dot. setmCurrentState redraws the cell with the new colour.
 */
package com.zhy.qianyan.view.lockscreenview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One cell of the gesture grid: a ring of radius cellSize with a dot, drawn in the colour of its
 * state (normal, chosen or right, wrong).
 */
public final class PatternCell extends View {

    public enum CellState {
        STATE_NORMAL, STATE_CHOOSED, STATE_RESULT_RIGHT, STATE_RESULT_WRONG
    }

    private final int normalColor, radius, border, rightColor, wrongColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CellState mCurrentState = CellState.STATE_NORMAL;

    public PatternCell(Context context, int normalColor, int radius, int border, int rightColor, int wrongColor) {
        super(context);
        this.normalColor = normalColor;
        this.radius = radius;
        this.border = border;
        this.rightColor = rightColor;
        this.wrongColor = wrongColor;
    }

    public void setmCurrentState(CellState state) {
        mCurrentState = state;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's size specs are ignored, e.g. radius 30 and border 4 always give 68 px.
        int size = (radius + border) * 2;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = mCurrentState == CellState.STATE_RESULT_WRONG ? wrongColor
                : mCurrentState == CellState.STATE_NORMAL ? normalColor : rightColor;
        // The ring's centre is radius + border, so the stroke, which straddles the circle, fits
        // inside: 34 + 30 + 2 = 66 of 68 px.
        float center = radius + border;
        paint.setColor(color);
        // The paint is shared, so style and width are reset on every draw to undo the FILL left by
        // the dot.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        canvas.drawCircle(center, center, radius, paint);
        if (mCurrentState != CellState.STATE_NORMAL) {
            paint.setStyle(Paint.Style.FILL);
            // The dot is a third of the ring radius, e.g. 10 px for radius 30.
            canvas.drawCircle(center, center, radius / 3f, paint);
        }
    }
}
