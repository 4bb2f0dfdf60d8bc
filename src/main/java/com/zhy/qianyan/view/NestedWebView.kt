/*
 * Makes the WebView a vertical nested-scrolling child, so an enclosing nested-scrolling parent can
 * share its drags. Every NestedScrollingChild call goes to one NestedScrollingChildHelper.
 * onTouchEvent starts a nested scroll on down and stops it on up or cancel. On each move, only
 * while the last scrollY reported to onOverScrolled is 0, it offers the drag to the parent before
 * and after. It then shifts a copy of the event by how far the view moved in its window and passes
 * that copy to WebView.
 */
package com.zhy.qianyan.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * 带滚动的WebView
 */
class NestedWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : WebView(context, attrs), NestedScrollingChild {
    /**
     * Filled by the helper with how far this view moved in its window during a dispatch; index 1
     * is the vertical shift.
     */
    internal val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    /**
     * Running sum of those vertical shifts since the last down.
     */
    internal var nestedOffsetY = 0
    /**
     * Last scrollY from onOverScrolled; nested dispatch on move happens only while it is 0.
     */
    internal var onOverScrolledY = 0
    internal var childHelper = NestedScrollingChildHelper(this)
    internal var lastY = 0

    /**
     * 1 when the last super.onTouchEvent returned false, else 0.
     */
    internal val inputResult: Int get() = if (false == touchResult) 1 else 0
    private var touchResult = false


    init {
        // Property initializers run before this block, so childHelper exists when the overridden
        // setter forwards to it.
        isNestedScrollingEnabled = true
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        onOverScrolledY = scrollY
    }


    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }


    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The copy is what gets offset and passed to WebView, leaving the caller's event
        // untouched; it is recycled once super has used it.
        val vLastPos = MotionEvent.obtain(ev)
        with(ev) {
            when (actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    nestedOffsetY = 0
                    lastY = y.toInt()
                    childHelper.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                }
                MotionEvent.ACTION_MOVE -> {
                    val m = y.toInt()
                    // Positive when the finger moves up: going from lastY 500 to y 480 gives 20.
                    var dY = lastY - this.y.toInt()
                    if (0 == onOverScrolledY) {
                        if (childHelper.dispatchNestedPreScroll(0, dY, scrollConsumed, scrollOffset)) {
                            dY -= scrollConsumed[1]
                            vLastPos.offsetLocation(0F, (-scrollOffset[1]).toFloat())
                            nestedOffsetY += scrollOffset[1]
                        }
                        // Subtracting the window shift keeps lastY in the view's own coordinates
                        // after the parent moved it, so the next delta does not count that move.
                        lastY = m - scrollOffset[1]

                        if (childHelper.dispatchNestedScroll(
                                0, scrollOffset[1], 0,
                                dY, scrollOffset, 0
                            )
                        ) {
                            lastY -= scrollOffset[1]
                            vLastPos.offsetLocation(0F, scrollOffset[1].toFloat())
                            nestedOffsetY += scrollOffset[1]
                        }
                    } else {
                        // Away from scrollY 0 nothing is dispatched, but lastY still follows the
                        // finger.
                        lastY = m
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    childHelper.stopNestedScroll()
                }
                else -> {

                }
            }
        }

        touchResult = super.onTouchEvent(vLastPos)
        vLastPos.recycle()
        return touchResult
    }
}
