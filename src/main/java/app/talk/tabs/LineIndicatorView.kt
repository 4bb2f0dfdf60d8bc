/*
 * Draws a rounded, optionally shader-filled line under a navigator's tabs and slides it between
 * tabs as the pager scrolls. The navigator passes in tab positions through setDataList. Each
 * onPageScrolled call picks edges for the current and next tab by mode, blends them by the scroll
 * offset into a shared rect and invalidates, and onDraw paints that rect. Setters only change
 * fields, so new values show from the next scroll callback.
 */
package app.talk.tabs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import app.signing.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.PositionDataHelper
class LineIndicatorView(context: Context) : View(context, null, 0), IPagerIndicator {
    /**
     * One of the MODE_ constants; 0 means MODE_MATCH_EDGE until setMode changes it.
     */
    private var mode: Int = 0
    private var lineHeight: Float = 0f
    private var lineWidth: Float = 0f
    private var roundRadius: Float = 0f
    private var yOffset: Float = 0f
    private var xOffset: Float = 0f
    /**
     * Start drives the left edge and end the right edge, so differing curves let the line stretch
     * and shrink during a swipe.
     */
    private var startInterpolator: Interpolator = LinearInterpolator()
    private var endInterpolator: Interpolator = LinearInterpolator()
    private var dataList: ArrayList<PositionData>? = null
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Written by onPageScrolled and read by onDraw; holds the line bounds in view coordinates.
     */
    private val rect: RectF = RectF()

    init {
        lineHeight = DensityUtils.dp2px(3).toFloat()
        lineWidth = DensityUtils.dp2px(10).toFloat()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        // With no positions yet there is nothing to measure, so the rect keeps its last bounds.
        if (dataList.isNullOrEmpty()) {
            return
        }
        val current =
            PositionDataHelper.getPositionData(position, dataList!!)
        val next = PositionDataHelper.getPositionData(position + 1, dataList!!)
        val leftX: Float
        val nextLeftX: Float
        val rightX: Float
        val nextRightX: Float
        when (mode) {
            MODE_MATCH_EDGE -> {
                leftX = current.left + xOffset
                nextLeftX = next.left + xOffset
                rightX = current.right - xOffset
                nextRightX = next.right - xOffset
            }
            MODE_WRAP_CONTENT -> {
                leftX = current.contentLeft + xOffset
                nextLeftX = next.contentLeft + xOffset
                rightX = current.contentRight - xOffset
                nextRightX = next.contentRight - xOffset
            }
            else -> { // MODE_EXACTLY
                // Centers a fixed-width line on each tab and ignores xOffset. A tab with left 100
                // and width 80, with lineWidth 28, gives leftX (80-28)/2+100 = 126 and rightX
                // (80+28)/2+100 = 154.
                leftX = (current.width() - lineWidth) / 2 + current.left
                nextLeftX = (next.width() - lineWidth) / 2 + next.left
                rightX = (current.width() + lineWidth) / 2 + current.left
                nextRightX = (next.width() + lineWidth) / 2 + next.left
            }
        }
        // positionOffset runs from 0 on the current tab to 1 on the next; with linear curves,
        // leftX 126, nextLeftX 206 and offset 0.5 give a left edge of 166.
        rect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset)
        rect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset)
        // Bottom-aligned: height 48, lineHeight 6 and yOffset 12 give top 30 and bottom 36.
        rect.top = height - lineHeight - yOffset
        rect.bottom = height.toFloat() - yOffset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Drawing from x 0 after translating keeps a shader built from 0 to the line width aligned
        // with the line wherever it sits.
        canvas.translate(rect.left, 0f)
        canvas.drawRoundRect(0f, rect.top, (rect.right - rect.left), rect.bottom, roundRadius, roundRadius, paint)
        canvas.restore()
    }

    fun getMode(): Int {
        return mode
    }

    /**
     * Accepts only the three MODE_ constants and throws IllegalArgumentException for anything
     * else.
     */
    fun setMode(mode: Int) {
        when (mode) {
            MODE_WRAP_CONTENT, MODE_MATCH_EDGE, MODE_EXACTLY -> this.mode = mode
            else -> throw IllegalArgumentException("mode $mode not supported.")
        }
    }

    fun getLineHeight(): Float {
        return lineHeight
    }

    fun setLineHeight(lineHeight: Float) {
        this.lineHeight = lineHeight
    }

    fun getLineWidth(): Float {
        return lineWidth
    }

    fun setLineWidth(lineWidth: Float) {
        this.lineWidth = lineWidth
    }

    fun getRoundRadius(): Float {
        return roundRadius
    }

    fun setRoundRadius(roundRadius: Float) {
        this.roundRadius = roundRadius
    }

    fun getYOffset(): Float {
        return yOffset
    }

    fun setYOffset(yOffset: Float) {
        this.yOffset = yOffset
    }

    fun getXOffset(): Float {
        return xOffset
    }

    fun setXOffset(xOffset: Float) {
        this.xOffset = xOffset
    }

    fun getStartInterpolator(): Interpolator {
        return startInterpolator
    }

    fun setStartInterpolator(startInterpolator: Interpolator?) {
        // Null falls back to a linear curve, keeping the field non-null.
        this.startInterpolator = startInterpolator ?: LinearInterpolator()
    }

    fun getEndInterpolator(): Interpolator {
        return endInterpolator
    }

    fun setEndInterpolator(endInterpolator: Interpolator?) {
        this.endInterpolator = endInterpolator ?: LinearInterpolator()
    }

    fun setShader(shader: Shader) {
        paint.shader = shader
    }

    override fun setDataList(dataList: ArrayList<PositionData>) {
        this.dataList = dataList
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
