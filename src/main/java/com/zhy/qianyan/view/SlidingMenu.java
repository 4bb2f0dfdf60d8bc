/*
 * Scrolls sideways with the finger through HorizontalScrollView and decides on release. A short
 * release while closed counts as a tap: the listener runs and any other open row closes. Otherwise
 * the row snaps open or shut depending on how far it was scrolled, and an opened row registers
 * itself with SlidingMenuAdapterHelper.
 */
package com.zhy.qianyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row whose menu (its content's last child, beyond the row's width) is opened by a swipe to
 * the left; a row opens only one at a time (SlidingMenuAdapterHelper), and a tap on the closed row
 * is its click.
 */
public class SlidingMenu extends HorizontalScrollView {

    public interface CustomOnClickListener {
        void onClick();
    }

    private CustomOnClickListener customOnClickListener;
    private boolean open;
    private float downX;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row scrolls through code and gestures only, so no scroll bar is drawn.
        setHorizontalScrollBarEnabled(false);
    }

    public void setCustomOnClickListener(CustomOnClickListener listener) {
        customOnClickListener = listener;
    }

    /**
     * Expects the single child to be a ViewGroup with at least one child; otherwise it throws.
     */
    private int menuWidth() {
        ViewGroup content = (ViewGroup) getChildAt(0);
        return content.getChildAt(content.getChildCount() - 1).getWidth();
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap moves less than 10 px, e.g. down at x=100 and up at 106; an open row never
                // counts a tap and snaps instead.
                if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) < 10 && !open) {
                    if (customOnClickListener != null) {
                        customOnClickListener.onClick();
                    }
                    SlidingMenuAdapterHelper.getInstance().closeOpenMenu();
                    return true;
                }
                // With a 200 px menu, scrollX 120 opens the row and 80 closes it. Closing the
                // previous row comes first: if this row was the one registered, doing it
                // afterwards would scroll it back to 0.
                if (getScrollX() > menuWidth() / 2) {
                    SlidingMenuAdapterHelper.getInstance().closeOpenMenu();
                    smoothScrollTo(menuWidth(), 0);
                    open = true;
                    SlidingMenuAdapterHelper.getInstance().setScrollingMenu(this);
                } else {
                    closeMenu();
                }
                return true;
            default:
                break;
        }
        // Move and other events go to HorizontalScrollView, which scrolls the row during the drag.
        return super.onTouchEvent(ev);
    }
}
