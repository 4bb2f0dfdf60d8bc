/*
 * Keeps the last touch y and a scrollable flag in the companion object, so every instance of this
 * view shares both values. A down event resets the two values. Each move rechecks the flag using
 * the LinearLayoutManager's first visible position and the first child's top. Up or cancel sets
 * the flag back to true. Only down and moves that keep the flag true return true from a move.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表已在顶部且手指继续下滑时，本次手势不再消费后续的滑动事件
 */
class ScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    companion object {
        /**
         * Public and shared across instances. If two lists are touched at once, each can overwrite
         * the other's state.
         */
        var scrollable = true
        private var lastTouchY = 0f
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val y = e.y
        val action = e.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = y
                scrollable = true
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a move clears the flag, every later move in the gesture returns false
                // without reaching super, until the next down resets the flag.
                if (!scrollable) {
                    return false
                }
                // Positive when the finger moves up the screen. For example, a last y of 300 and a
                // new y of 280 give 20.
                var yChange = (lastTouchY - y).toInt()
                lastTouchY = y
                val layoutManager = layoutManager
                // With another layout manager type, or with no children, the flag keeps whatever
                // value it already had.
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val vFirst = getChildAt(0)
                    if (vFirst != null) {
                        // 是否可以上下滑动内容
                        scrollable = when {
                            // The flag becomes false only when item 0 is the first visible item,
                            // its top is at 0 or below, and yChange is 0 or negative. For example,
                            // a 15-pixel downward drag at the top gives -15, which clears the
                            // flag.
                            firstVisiblePosition > 0 -> true
                            vFirst.top < 0 -> true
                            yChange > 0 -> true
                            else -> false
                        }
                    }
                }
                // Super still handles the move that clears the flag, but its return value is
                // ignored.
                super.onTouchEvent(e)
                return scrollable
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                scrollable = true
                super.onTouchEvent(e)
                return true
            }
            else -> return super.onTouchEvent(e)
        }
        // Only ACTION_DOWN reaches this point, because every other branch returns.
        super.onTouchEvent(e)
        return true
    }
}
