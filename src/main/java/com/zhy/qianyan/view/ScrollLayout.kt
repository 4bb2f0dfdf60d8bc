/*
 * Lays out a page of three stacked children that scrolls itself between snap states. STATUS_NORMAL
 * and STATUS_TOP target scrollY 0 and STATUS_BOTTOM targets maxScroll. onMeasure derives
 * contentHeight and maxScroll from the given height, and onLayout stacks the children from
 * contentHeight down. dispatchTouchEvent turns vertical drags into scrollBy calls and picks a
 * state for animateToState on release. animateToState records scrollStart and animTarget, then
 * starts the animator, whose update listener is a ScrollLayoutAnimatorListener built on this
 * layout. When the animation ends, the shared ScrollRecyclerView.scrollable flag is set to whether
 * the state is STATUS_BOTTOM.
 */
package com.zhy.qianyan.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.ui.ScrollLayoutAnimatorListener
import app.signing.DensityUtils

/**
 * 可滚动的页面
 */
class ScrollLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context,attrs,0) {

    // 测量所得
    protected var viewWidth = 0
    protected var viewHeight = 0
    /**
     * Set in onMeasure to the height minus DensityUtils.dp2px(165). Children start at this y, and
     * a touch down at or above it, after adding scrollY, is declined.
     */
    var contentHeight = 0
    /**
     * The largest scrollY. At this value the first child's top sits statusBarOffset px below this
     * view's top.
     */
    var maxScroll = 0

    private val touchSlop:Int
    /**
     * On release, a drag that ends within this distance of the current state's position snaps back
     * to that state.
     */
    private val snapThreshold: Int

    protected var touchDownX = 0f
    protected var touchDownY = 0f
    protected var lastTouchY = 0f

    protected var touchEnabled = true
    var dragging = false

    // 状态记录
    protected var status = 0
    var scrollStart = 0

    // 动画相关
    var animTarget = 0
    var animFraction = 0f
    val statusBarOffset:Int
    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        snapThreshold = DensityUtils.dp2px(45)
        // status_bar_height is looked up by name in the android package, and
        // DensityUtils.dp2px(48) is added to it.
        statusBarOffset = DensityUtils.dp2px(48) + context.resources.getDimensionPixelSize(context.resources.getIdentifier("status_bar_height","dimen","android"))
    }

    /**
     * Each chained apply uses ?. because the field's type is nullable. The animation runs 0 to 1
     * over 200 ms, linearly.
     */
    private val animator:ValueAnimator? = ValueAnimator.ofFloat(0f,1f).apply {
        this ?: return@apply
        duration = 200
    }.apply {
        this?.interpolator = LinearInterpolator()
    }.apply {
        this?.addUpdateListener(ScrollLayoutAnimatorListener(this@ScrollLayout))
    }.apply {
        // The list below scrolls on its own only once the layout has settled at the bottom.
        this?.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                setRecyclerViewStatus(status == STATUS_BOTTOM)
            }
        })
    }

    private fun setRecyclerViewStatus(isRun: Boolean) {
        ScrollRecyclerView.scrollable = isRun
    }

    /**
     * status changes at once, before the animation finishes. end() on a running animator jumps it
     * to its end, which fires onAnimationEnd with the new status, before start() begins again.
     */
    fun animateToState(state:Int) {
        status = state
        scrollStart = scrollY
        when (state) {
            STATUS_BOTTOM -> {
                animTarget = maxScroll
            }
            STATUS_NORMAL -> {
                animTarget = 0
            }
            STATUS_TOP -> {
                animTarget = 0
            }
            else -> {
            }
        }
        animator?.end()
        animator?.start()
    }

    var scrollListener:OnScrollChangedListener? = null

    fun setOnScrollChangedListener(l : OnScrollChangedListener){
        scrollListener = l
    }

    interface OnScrollChangedListener{
        fun onScrollChanged(alpha:Int)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = x
                touchDownY = y
                lastTouchY = y
                dragging = false
                touchEnabled = true
                // This test asks whether the touch lies above the first child. For example, with
                // contentHeight 1000 and scrollY 200, a down at y <= 800 returns false, so this
                // view declines the whole gesture.
                if (scrollY + y <= contentHeight) {
                    return false
                }
                // Children see the down only when no animation is midway, with animFraction at 0
                // or 1. During an animation the gesture is consumed, and its later moves and
                // release are ignored.
                if (animFraction == 0f || animFraction == 1f) {
                    super.dispatchTouchEvent(ev)
                } else {
                    touchEnabled = false
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!touchEnabled) {
                    return false
                }
                // dy is positive when the finger moves up, which makes scrollY grow.
                val dy = (lastTouchY - y).toInt()
                lastTouchY = y
                // In the TOP and BOTTOM states children get each move first. If a child consumes
                // it, the layout does not scroll for that move.
                if (status == STATUS_TOP || status == STATUS_BOTTOM) {
                    if (super.dispatchTouchEvent(ev)) {
                        return true
                    }
                }
                // A drag begins once the vertical travel passes touchSlop and is larger than the
                // horizontal travel.
                if (!dragging && Math.abs(y - touchDownY) > touchSlop && Math.abs(
                        y - touchDownY
                    ) > Math.abs(x - touchDownX)
                ) {
                    dragging = true
                }
                if (dragging) {
                    if (scrollY + dy <= 0) {
                        scrollTo(0, 0)
                        status = STATUS_TOP
                    } else if (scrollY + dy >= maxScroll) {
                        scrollTo(0, maxScroll)
                        status = STATUS_BOTTOM
                        // Reaching the bottom by dragging enables the list at once, without
                        // waiting for an animation.
                        setRecyclerViewStatus(true)
                    } else {
                        scrollBy(0, dy)
                        if (scrollY>statusBarOffset){
                            // Alpha grows with scrollY. With contentHeight 1000 and scrollY 500,
                            // integer math gives 255 * 500 / 1000 = 127. At or below
                            // statusBarOffset it reports 0.
                            scrollListener?.onScrollChanged(255*scrollY/contentHeight)
                        }else{
                            scrollListener?.onScrollChanged(0)
                        }
                    }
                }
                return true
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (!touchEnabled) {
                    return false
                }
                // Releases that were not drags, or that ended at 0 or maxScroll, go to the
                // children and start no snap.
                if (!dragging || scrollY <= 0 || scrollY >= maxScroll) {
                    return super.dispatchTouchEvent(ev)
                }
                val scroll = scrollY
                when (status) {
                    // From NORMAL, a release past snapThreshold moves to BOTTOM. A smaller drag
                    // returns to NORMAL.
                    STATUS_NORMAL -> if (scroll > snapThreshold) {
                        animateToState(STATUS_BOTTOM)
                    } else if (scroll < -snapThreshold) {
                        animateToState(STATUS_TOP)
                    } else {
                        animateToState(STATUS_NORMAL)
                    }
                    // From BOTTOM, pulling back more than snapThreshold from maxScroll returns to
                    // NORMAL. Otherwise the layout settles at the bottom again.
                    STATUS_BOTTOM -> if (scroll < 0) {
                        animateToState(STATUS_TOP)
                    } else if (scroll < maxScroll - snapThreshold) {
                        animateToState(STATUS_NORMAL)
                    } else {
                        animateToState(STATUS_BOTTOM)
                    }
                    // From TOP, a release past snapThreshold moves to BOTTOM. A smaller drag snaps
                    // back to TOP.
                    STATUS_TOP -> if (scroll > snapThreshold) {
                        animateToState(STATUS_BOTTOM)
                    } else if (scroll > snapThreshold) {
                        animateToState(STATUS_NORMAL)
                    } else {
                        animateToState(STATUS_TOP)
                    }
                }
                dragging = false
                return true
            }
            else -> {}
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        if (count > 0) {
            // Children are stacked from contentHeight down, so at scrollY 0 they start
            // contentHeight px below this view's top.
            var offset = contentHeight
            for (i in 0 until count) {
                val view = getChildAt(i)
                val height = view.measuredHeight
                // Only the first three children are placed. Children 1 and 2 read the measured
                // height of child 2, so once there is more than one child, a third must exist.
                when (i) {
                    0 -> {
                        view.layout(0, offset, viewWidth, offset + height)
                        offset += height
                    }
                    1 ->                             // 滚动区域的 height, 包括自身高度, 为整个高度 - 最小展露的高度(状态栏和标题栏)
                        view.layout(
                            0,
                            offset,
                            viewWidth,
                            offset + viewHeight - statusBarOffset - getChildAt(0).measuredHeight - getChildAt(2).measuredHeight
                        )
                    // Child 2 starts where child 1 ends and is as tall as its measured height.
                    // Take height 2000, statusBarOffset 150, child 0 at 100 and child 2 at 120:
                    // child 1 gets 1630 px, and the three together span height - statusBarOffset.
                    2 -> view.layout(
                        0,
                        offset + this.height - statusBarOffset - getChildAt(0).measuredHeight - getChildAt(2).measuredHeight,
                        width,
                        offset + this.height - statusBarOffset - getChildAt(0).measuredHeight
                    )
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        // If DensityUtils.dp2px(165) returns 495, a height of 2000 gives contentHeight 1505 and
        // maxScroll 1505 - statusBarOffset.
        contentHeight = viewHeight - DensityUtils.dp2px(165)
        maxScroll = contentHeight - statusBarOffset
        val count = childCount
        for (i in 0 until count) {
            val childView = getChildAt(i)
            // Children get the parent's measure specs unchanged, so child 1's measured height can
            // differ from the height onLayout gives it.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
        }
        setMeasuredDimension(viewWidth, viewHeight)
    }

    companion object {

        /**
         * The states that status takes. Only animateToState and the drag clamps in
         * dispatchTouchEvent assign them.
         */
        private const val STATUS_BOTTOM = 1
        private const val STATUS_TOP = 2

        private const val STATUS_NORMAL = 0
    }
}
