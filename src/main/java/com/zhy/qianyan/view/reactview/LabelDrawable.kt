/*
 * Draws one line of text at 16sp in the given color, centered in the drawable's bounds. The bounds
 * are set once, at construction, from the measured text plus padding.
 */
package com.zhy.qianyan.view.reactview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint

import androidx.annotation.ColorInt

import com.zhy.qianyan.MainActivity
import app.signing.DensityUtils

class LabelDrawable(
    val text : CharSequence,
    @ColorInt color: Int
) : Drawable() {

    private var textPaint : TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // The sp size is converted through the current activity, so that activity must exist when
        // the drawable is constructed.
        textSize = DensityUtils.sp2px(MainActivity.currentActivity.get()!!,16f).toFloat()
        setColor(color)
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    init {
        calculateBounds()
    }

    override fun draw(canvas: Canvas) {
        val textLength = text.length
        val x = bounds.centerX().toFloat()
        val y = bounds.centerY().toFloat() + textPaint.fontMetrics.baselineOffset

        canvas.drawText(text, 0, textLength, x, y, textPaint)
    }

    /**
     * Bounds start as the text's measured box, grow 8 px per side horizontally and 4 px
     * vertically, then shift right 8 px. For text spanning 0 to 40 this gives 0 to 56.
     */
    private fun calculateBounds() {
        textPaint.getTextBounds(text.toString(), 0, text.length, bounds)
        bounds.inset(-8, -4)
        bounds.offset(8, 0)
    }

    /**
     * Gives the distance from the vertical center to the baseline. With ascent -30 and descent 10
     * it is 20 - 10 = 10, so the baseline sits 10 px below center.
     */
    private val Paint.FontMetrics.baselineOffset : Float get() {
        val centerOffSet = (descent - ascent) / 2
        val baseLineOffSet = descent
        return centerOffSet - baseLineOffSet
    }

    override fun setAlpha(alpha: Int) {
        TODO("Not yet implemented")
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        TODO("Not yet implemented")
    }

    override fun getOpacity(): Int {
        TODO("Not yet implemented")
    }

}
