/*
 * A ValueAnimator moves progress from 0 to 1 every 1200 ms, without end, and each step redraws.
 * onDraw strokes one circle that grows from 60% to 100% of half the smaller side while its alpha
 * falls from 255 to 0. Start does nothing if the animation is already running. Stop and detaching
 * cancel it, and nothing is drawn then.
 */
package com.zhy.qianyan.im.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A mic seat's frame: while its user speaks, a ring in the seat's colour spreads out from the
 * middle and fades, again and again.
 */
class RippleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }
    private var progress = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { progress = it.animatedValue as Float; invalidate() }
    }

    init {
        // A ViewGroup skips onDraw by default; without this no ring would show.
        setWillNotDraw(false)
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun startRippleAnimation() {
        if (!animator.isStarted) animator.start()
    }

    fun stopRippleAnimation() {
        animator.cancel()
        progress = 0f
        invalidate()
    }

    fun isRippleAnimationRunning(): Boolean = animator.isStarted

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!animator.isStarted) return
        val radius = minOf(width, height) / 2f
        paint.alpha = ((1 - progress) * 255).toInt()
        // For a 100x80 view at progress 0.5: base radius 40, ring radius 40 × 0.8 = 32, alpha 127.
        canvas.drawCircle(width / 2f, height / 2f, radius * (0.6f + 0.4f * progress), paint)
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
