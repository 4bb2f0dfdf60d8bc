/*
 * Draws the text through a linear gradient shader that slides sideways, so a sweep moves across
 * the glyphs. onSizeChanged builds the gradient and the matrix once, after the first non-zero
 * measured width. onDraw then shifts the matrix and schedules the next frame, so no animation runs
 * until a size is known.
 */
package com.zhy.qianyan.view.scrap.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader

import androidx.appcompat.widget.AppCompatTextView

class FlashTextView(context: Context) : AppCompatTextView(context, null, 0) {
    /**
     * 我们主要使用这个来对TextView中的文字进行移动
     */
    private var matrix: Matrix? = null

    /**
     * 渐变，在这里要使用渐变
     */
    private var gradient: LinearGradient? = null

    /**
     * 移动的距离
     */
    private var translateX = 0

    /**
     * 这个是控件的宽度
     */
    private var viewWidth = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        matrix?.let {
            // Each frame moves the gradient by a tenth of the width; with width 200 the offset
            // goes 20, 40 … 400, then 420 exceeds 400 and wraps to -200.
            translateX = translateX + viewWidth / 10
            if (translateX > 2 * viewWidth) {
                translateX = -viewWidth
            }
            it.setTranslate(translateX.toFloat(), 0f)
            gradient?.setLocalMatrix(matrix)
            /**
             * 每隔50ms刷新控件
             */
            postInvalidateDelayed(50)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Guarded by viewWidth == 0, so later size changes never rebuild the gradient.
        if (viewWidth == 0) {
            /**
             * 获取控件的宽度
             */
            viewWidth = measuredWidth
            if (viewWidth > 0) {
                /**
                 * 关键部分，实现画笔渐变，向左边延伸控件宽度
                 */
                gradient = LinearGradient(-viewWidth.toFloat(), 0f, 0f, 0f, intArrayOf(
                        0x8B000000.toInt(), Color.TRANSPARENT, 0x8B000000.toInt()),
                        floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
                paint.shader = gradient
                matrix = Matrix()
            }
        }
    }
}
