/*
 * Keeps one list of FallObject copies and a single frame Runnable that, about every 16 ms, moves
 * each copy, puts back at the entry side any copy that has left the view, and redraws. The loop
 * runs only while the list is non-empty and the view is attached: adding to an empty list starts
 * it, removeAll and detaching stop it, and reattaching restarts it. The direction is shared by all
 * copies, and only "up", "left" and "right" are distinct; any other value moves them down.
 */
package com.zhy.qianyan.scrap.view.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The animation layer of a scrap page: copies of a FallObject move across it in one direction,
 * each coming back in at the start side when it has left.
 */
public class ScrapAnimView extends View {

    /**
     * 16 ms per frame is 62.5 steps a second, so a FallObject's speed is in pixels per step.
     */
    private static final long FRAME_MS = 16;

    private final List<FallObject> objects = new ArrayList<>();
    private final Random random = new Random();
    private String direction = "down";

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            for (FallObject object : objects) {
                if (!object.move(direction, getWidth(), getHeight())) {
                    place(object, false);
                }
            }
            invalidate();
            // Rescheduling stops once removeAll has emptied the list, which ends the chain without
            // a separate flag.
            if (!objects.isEmpty()) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public ScrapAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds num copies of the object, spread over the view, moving in direction. */
    public void addFallObject(FallObject fallObject, int num, String direction) {
        // The direction replaces the earlier one for every copy already on the view, not only the
        // new ones.
        this.direction = direction;
        boolean wasEmpty = objects.isEmpty();
        for (int i = 0; i < num; i++) {
            FallObject object = fallObject.copy();
            place(object, true);
            objects.add(object);
        }
        // The loop is started only on the empty-to-non-empty change, so later calls do not start a
        // second chain and double the speed; a num of 0 or less starts nothing.
        if (wasEmpty && !objects.isEmpty()) {
            postDelayed(frame, FRAME_MS);
        }
    }

    public void removeAll() {
        objects.clear();
        removeCallbacks(frame);
        invalidate();
    }

    /** Puts the object anywhere (scattered) or just outside the side it enters from. */
    private void place(FallObject object, boolean scattered) {
        // Before layout the size is 0, and Random.nextInt(0) would throw, so a 1 by 1 area is used
        // instead.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        object.x = random.nextInt(w);
        object.y = random.nextInt(h);
        if (scattered) {
            return;
        }
        switch (direction) {
            case "up":
                // Only the coordinate along the motion is set; the cross coordinate keeps its
                // random value, so copies come back in at scattered points along the edge.
                object.y = h;
                break;
            case "left":
                object.x = w;
                break;
            case "right":
                object.x = -object.getWidth();
                break;
            default:
                object.y = -object.getHeight();
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (FallObject object : objects) {
            object.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Copies added before the first layout were all placed in the 1 by 1 area, at the origin;
        // scattering them again once the view has a real size spreads them out.
        if (oldw == 0 || oldh == 0) {
            for (FallObject object : objects) {
                place(object, true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!objects.isEmpty()) {
            // Removing first makes sure at most one frame chain is posted.
            removeCallbacks(frame);
            postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
