/*
 * Watches every touch a RecyclerView passes through its item-touch listeners and feeds it to a
 * GestureDetector. When the detector sees a single tap or a long press, the listener is given the
 * row view under the finger and that row's adapter position. Touches are never claimed, so
 * scrolling and the rows' own handling go on as before.
 */
package com.zhy.qianyan.scrap.callback;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's rows into item clicks with the row's position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The adapter position can be RecyclerView.NO_POSITION (-1) for a row that is
                // being removed, and the listener gets it unchanged.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // Returning true marks the tap as handled by the detector; the RecyclerView still
                // gets the touch, since onInterceptTouchEvent returns false.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The gesture callbacks have no RecyclerView parameter, so the view is stored here before
        // the event reaches the detector that fires them.
        recyclerView = rv;
        gestureDetector.onTouchEvent(e);
        // False keeps the RecyclerView in charge of the touch, which is also why onTouchEvent
        // below is never needed.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
