/*
 * Lets a single scrollable child sit inside a ViewPager2 without the pager taking drags the child
 * can use. onInterceptTouchEvent finds the nearest ViewPager2 ancestor and acts only when the
 * child can scroll either way along the pager's orientation. On down it stops the parent chain
 * from intercepting. On moves past the touch slop it re-decides from the drag's angle and whether
 * the child can scroll that way. It never intercepts by itself; the result always comes from
 * FrameLayout.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * NestedScrollableHost 嵌套滚动机制常用于嵌套的实用程序，可带有可滚动的容器。
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    // Child view ， 目前只处理单一一个可滚动的View
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    //触发的手势的最小距离
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // 之前的触发的手势位置
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * 找到父ViewPager2
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            // Walks up until it meets a ViewPager2 or a parent that is not a View, so null means
            // there is no pager ancestor and the intercept logic does nothing.
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }


    /**
     * 是否可以滚动
     */
    fun canScrollChild(orientation: Int, delta: Float): Boolean {
        // direction为手势方向 向左滚动为1  ，  向右滚动为-1
        val direction = -delta.sign.toInt()
        // Orientation takes ViewPager2's values, 0 horizontal and 1 vertical; any other value
        // throws.
        return when (orientation) {
            0 -> this@NestedScrollableHost.child?.canScrollHorizontally(direction) ?: false
            1 -> this@NestedScrollableHost.child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * 子View可滚动时，根据滑动方向决定是否让父ViewPager2拦截
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager?.let { parentViewPager ->
            // 父ViewPager2的滚动方向
            val parentViewPagerOrientation = parentViewPager.orientation
            // 检测到子View可滚动，请求父View不拦截
            if (canScrollChild(parentViewPagerOrientation, -1f)
                || canScrollChild(parentViewPagerOrientation, 1f)
            ) {
                // The probes -1f and 1f map to directions 1 and -1, so this block runs if the
                // child can move at all along the pager axis. The last touch point is recorded
                // only here, on down.
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchX = e.x
                        lastTouchY = e.y
                        // 请求父View不要拦截，既然可以滚动子View，就不要触发父类的事件了
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.x - this.lastTouchX
                        val dy = e.y - this.lastTouchY
                        val isVpHorizontal = (parentViewPagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL)
                        // The axis the pager scrolls is halved, so a drag must be over twice as
                        // long along it as across it to count as along it. For a horizontal pager,
                        // dx -30 and dy 10 give 15 and 10, which counts as horizontal.
                        val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                        val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // Cross-axis drags let the parent intercept; along-axis drags stay
                            // with the child only if it can scroll that way. Continuing the
                            // example with a touchSlop of 8, 15 passes it, and canScrollChild(0,
                            // -30) checks direction 1; if that fails, the pager may take the
                            // swipe.
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                // 父View拦截
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // 请求父View不要拦截，既然可以滚动子View，就不要触发父类的事件了
                                if (canScrollChild(parentViewPagerOrientation, if (isVpHorizontal) dx else dy)) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
