/*
 * A banner indicator that, when there are two or more pages, measures as a fixed-size pill and
 * draws the current page as n/total over a rounded background. With zero or one page it leaves
 * drawing and measuring to the base indicator.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator
import com.youth.banner.util.BannerUtils

class CounterIndicator(context: Context?, attrs: AttributeSet?, defStyle: Int) : BaseIndicator(context, attrs, defStyle) {
    
    val pillWidth: Int
    val pillHeight: Int
    val cornerRadius: Int
    val pillRect: RectF
    
    init {
        mPaint.textSize = BannerUtils.dp2px(13f).toFloat()
        mPaint.textAlign = Paint.Align.CENTER
        
        pillWidth = BannerUtils.dp2px(44f)
        pillHeight = BannerUtils.dp2px(24f)
        cornerRadius = BannerUtils.dp2px(20f)
        pillRect = RectF(0f, 0f, pillWidth.toFloat(), pillHeight.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return

        val currentPosition = config.currentPosition
        // currentPosition is zero-based, so the third of five pages reads 3/5.
        val text = "${currentPosition + 1}/$count"

        mPaint.color = Color.parseColor("#50333333")
        canvas.drawRoundRect(pillRect, cornerRadius.toFloat(), cornerRadius.toFloat(), mPaint)

        mPaint.color = Color.WHITE
        val xPos = pillWidth / 2f
        // Text is centered horizontally by the paint's CENTER alignment; the baseline sits at 70%
        // of the pill height, e.g. 16.8dp in a 24dp pill.
        val yPos = (pillHeight * 0.7).toFloat()
        canvas.drawText(text, xPos, yPos, mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (config.indicatorSize <= 1) return
        setMeasuredDimension(pillWidth, pillHeight)
    }
}
