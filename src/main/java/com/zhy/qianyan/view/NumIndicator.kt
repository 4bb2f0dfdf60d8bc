/*
 * Draws a page counter such as "2/5" as the banner indicator and sizes itself to a fixed 46 by 22
 * sp box. onMeasure and onDraw both read the shared config, and with one page or none they keep
 * the base class's measurement and draw nothing extra.
 */
package com.zhy.qianyan.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.blankj.utilcode.util.ConvertUtils
import com.youth.banner.indicator.BaseIndicator

class NumIndicator @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseIndicator(context, attrs, defStyleAttr) {
    private val mWidth: Float = ConvertUtils.sp2px(46f).toFloat()
    private val mHeight: Float = ConvertUtils.sp2px(22f).toFloat()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (config.indicatorSize <= 1) return
        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val indicatorSize = config.indicatorSize
        if (indicatorSize <= 1) return
        // Positions are zero-based, so currentPosition 1 with indicatorSize 5 reads "2/5".
        val text = (config.currentPosition + 1).toString() + "/" + indicatorSize
        mPaint.color = Color.WHITE
        // The text is centred at two thirds of the width with its baseline at 80% of the height,
        // about 30.7 sp and 17.6 sp into the box.
        canvas.drawText(text, mWidth * 2 / 3, (mHeight * 0.8).toFloat(), mPaint)
    }

    init {
        mPaint.textSize = ConvertUtils.sp2px(13f).toFloat()
        mPaint.textAlign = Paint.Align.CENTER
    }
}
