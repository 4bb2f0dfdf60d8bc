/*
 * Makes RecyclerView.smoothScrollToPosition bring the target item to the start of the list rather
 * than to the nearest edge. The override hands each request to a new TopSmoothScroller, whose
 * offset lines up the item's start with the list's start.
 */
package com.zhy.qianyan.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TopLayoutManager extends LinearLayoutManager {

    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }

    /**
     * Because it ignores the view's end and snapPreference, an item that is already fully visible
     * is still moved to the start.
     */
    private static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        // Scrolls so that the target view's start lines up with the start of the list.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // For a box starting at 0 and a view starting at 240, this returns -240, moving the
            // view back 240 pixels.
            return boxStart - viewStart;
        }
    }
}
