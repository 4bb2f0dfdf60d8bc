/*
 * Bends a linear RecyclerView list into an arc: after the normal linear layout, and again after
 * every scroll, each attached child is shifted across the scroll axis by an amount that depends on
 * how far its center lies from a center point along the scroll axis. onLayoutChildren computes
 * that point into the shared center field, which the scroll overrides reuse, and center is created
 * only by the six-argument constructor.
 */
package com.zhy.qianyan.view.chatmc;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TurnLayoutManager extends LinearLayoutManager {
    public Point center;
    public int gravity;
    //中心距离 相对中线的距离
    public int offset;
    //半径
    public int radius;

    public TurnLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TurnLayoutManager(Context context, int gravity, int orientation, int radius, int offset, boolean reverseLayout) {
        this(context, orientation, reverseLayout);
        this.gravity = gravity;
        this.radius = radius;
        this.offset = offset;
        this.center = new Point();
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        int orientation = getOrientation();
        Point center = this.center;
        // For START the center sits radius minus offset before the cross axis's leading edge (d =
        // -1, z = 0); otherwise it sits that far past the trailing edge. The arc methods read only
        // the scroll-axis component of center.
        int d = gravity == Gravity.START ? -1 : 1;
        int z = gravity == Gravity.START ? 0 : 1;
        int r = radius;
        int offset = this.offset;
        int centerX;
        int centerY;
        if (orientation != HORIZONTAL) {
            centerY = getHeight() / 2;
            centerX = getWidth() * z + Math.abs(r - offset) * d;
        } else {
            centerY = getHeight() * z + Math.abs(r - offset) * d;
            centerX = getWidth() / 2;
        }
        center.set(centerX, centerY);
        this.center = center;

        int ori = getOrientation();
        if (ori == VERTICAL) {
            layoutArcVertical(gravity, radius, center, offset);
        } else if (ori == HORIZONTAL) {
            layoutArcHorizontal(gravity, radius, center, offset);
        }
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // super moves the children linearly and returns the distance actually consumed; the arc is
        // re-applied afterwards and that distance is returned unchanged.
        int scrollBy = super.scrollHorizontallyBy(dx, recycler, state);
        layoutArcHorizontal(gravity, radius, center, offset);
        return scrollBy;
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollBy = super.scrollVerticallyBy(dy, recycler, state);
        layoutArcVertical(gravity, radius, center, offset);
        return scrollBy;
    }

    public final void layoutArcHorizontal(int gravity, int radius, Point center, int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            double R = radius;
            double x = child.getX() + child.getWidth() / 2;
            double cx = (center.x) - x;
            // Height of the circle at distance cx from center.x, so c = h - R + offset is offset
            // for a child exactly at center.x and smaller farther out. Example: R 100, offset 20,
            // child center 60 px away gives h = sqrt(10000 - 3600) = 80, c = 80 - 100 + 20 = 0.
            double h = Math.sqrt(R * R - Math.abs(cx) * Math.abs(cx));
            double c = (int) (h - R + offset);
            int top;
            // START measures the shift down from the top edge; other gravities mirror it up from
            // the bottom edge, subtracting the child's height so its bottom follows the arc.
            if (gravity == Gravity.START) {
                top = (int) c + params.getMarginStart();
            } else {
                top = getHeight() - (int) c - child.getHeight() - params.getMarginStart();
            }
            child.layout(child.getLeft(), top, child.getRight(), top + child.getHeight());
            child.setRotation(0);
        }
    }

    public final void layoutArcVertical(int gravity, int radius, Point center, int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            double R = radius;
            double y = child.getY() + child.getHeight() / 2;
            double cy = (center.y) - y;
            // Same circle formula along y, giving a horizontal shift measured from the left edge
            // for START and from the right edge minus the child's width otherwise; top and bottom
            // are kept.
            double h = Math.sqrt(R * R - Math.abs(cy) * Math.abs(cy));
            double c = (int) (h - R + offset);
            int left;
            if (gravity == Gravity.START) {
                left = (int) c + params.getMarginStart();
            } else {
                left = getWidth() - (int) c - child.getWidth() - params.getMarginStart();
            }
            child.layout(left, child.getTop(), left + child.getWidth(), child.getBottom());
            child.setRotation(0);
        }
    }

}
