/*
 * Draws a circular countdown: a full ring every frame, plus, while running is true, an arc from
 * the top whose sweep follows progress. start2 restarts the RecordAudioTimer built from this view
 * and maxDuration. stop cancels the timer, resets progress to -1, calls callback and redraws. The
 * timer is also cancelled on detach. The ring geometry comes from onLayout, so onDraw needs a
 * layout pass first.
 */
package com.zhy.qianyan.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.properties.Delegates
import app.ui.RecordAudioTimer
import app.signing.DensityUtils

/**
 * 语音圆形倒计时控件
 */
class RecordAudioCountDownView(context: Context, attrs: AttributeSet?) : View(context,attrs,0) {

    /**
     * These notNull delegates throw if read before onLayout assigns them.
     */
    private var mRadius by Delegates.notNull<Float>()
    private var mCx by Delegates.notNull<Float>()
    private var mCy by Delegates.notNull<Float>()
    private lateinit var mOval: RectF

    private val circlePaint = Paint()
    private val arcPaint = Paint()

    /**
     * In milliseconds. The timer is created lazily on first use, so setMaxDuration must run before
     * the first start2 for the timer to see the new value.
     */
    private var maxDuration: Long = 59 * 1000
    var running = false
    var progress = -1f

    private val mTimer by lazy { RecordAudioTimer(this, maxDuration) }

    fun start2(){
        mTimer.cancel()
        mTimer.start()
        running = true
    }

    fun stop() {
        mTimer.cancel()
        running = false
        progress = -1f
        callback?.invoke()
        invalidate()
    }

    /** Told when the countdown stops. */
    var callback: Function0<*>? = null

    init {
        arcPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp2px(4).toFloat()
            color = Color.parseColor("#B89AFF")
            isAntiAlias = true
        }

        circlePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp2px(4).toFloat()
            color = Color.parseColor("#DDCEFF")
            isAntiAlias = true
        }
        this.isClickable = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTimer.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawCircle(mCx, mCy, mRadius, circlePaint)

        if (running) {
            // progress counts seconds. With maxDuration 59000 the divisor is 59, so progress 29.5
            // sweeps 180 degrees. maxDuration / 1000 is integer division, so 59500 also gives 59.
            val angle: Float = this.progress / (this.maxDuration / 1000) * 360

            // A start angle of -90 puts the arc's start at the top. mOval matches the ring, so the
            // arc lies over it.
            canvas.drawArc(mOval, -90f, angle, false, arcPaint)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val w = this.width
        val h = this.height
        //比较得到圆的半径, 取较小的
        mRadius = (if (w > h) h else w) / 2 - 10f

        // w / 2 is integer division before the float conversion, so an odd width of 201 gives a
        // center of 100.
        mCx = (w / 2).toFloat()
        mCy = (h / 2).toFloat()

        mOval = RectF(mCx - mRadius, mCy - mRadius, mCx + mRadius, mCy + mRadius)
    }

    fun setMaxDuration(maxDuration: Long) {
        this.maxDuration = maxDuration
    }
}
