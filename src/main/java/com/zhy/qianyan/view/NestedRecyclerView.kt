/*
 * Keeps drags inside this RecyclerView while it can still scroll the dragged way and hands them
 * back to the parent otherwise. Down records the start point and asks the parent not to intercept.
 * Each move re-asks from the dominant axis, and up or cancel release the parent.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class NestedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {
    private var lastTouchX = 0
    private var lastTouchY = 0
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x.toInt()
                lastTouchY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {     // 按滑动方向判断自身能否滚动，决定父View是否拦截
                // Deltas run from the down point, not the previous move. Going from x 100 to 60
                // gives 40, a positive direction for canScrollHorizontally. Equal distances fall
                // to the vertical check.
                if (abs(ev.x.toInt() - lastTouchX) > abs(ev.y.toInt() - lastTouchY))
                    parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(lastTouchX - ev.x.toInt()))
                else parent.requestDisallowInterceptTouchEvent(
                    canScrollVertically(
                        lastTouchY - ev.y.toInt()
                    )
                )
            }
            MotionEvent.ACTION_UP -> {       // 请求父View拦截
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
