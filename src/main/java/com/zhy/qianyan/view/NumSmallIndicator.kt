/*
 * A text page indicator for a banner that shows the current page as a position/count label. The
 * banner drives it through Indicator callbacks, which write count and position into the shared
 * IndicatorConfig and then request a redraw or a relayout. onDraw reads that config to choose
 * visibility and set the label. getIndicatorView hands this view to the banner, and when the
 * config says it is attached, it first builds wrap-content FrameLayout params from the config.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.client.core.widget.NumSmallIndicatorInit
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.Indicator
import com.zhy.qianyan.R

class NumSmallIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Indicator {

    /**
     * This is the single state holder: the page callbacks write it, and onDraw and
     * getIndicatorView read it.
     */
    val config: IndicatorConfig = IndicatorConfig()

    //滑动距离百分比0 - 1
    var offset = 0f

    init {
        textSize = 11f
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setBackgroundResource(R.drawable.indicator_num)

        // The remaining setup is posted, so it runs after the constructor, once the view's queue
        // processes it.
        post(NumSmallIndicatorInit(this))
    }

    override fun getIndicatorConfig(): IndicatorConfig {
        return config
    }

    override fun getIndicatorView(): View {
        //把该view添加到banner中
        if (config.isAttachToBanner) {
            val params =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Gravity codes 0, 1 and 2 map to bottom-start, bottom-center and bottom-end; any
            // other value keeps the params' default gravity.
            when (config.gravity) {
                0 -> params.gravity = Gravity.START or Gravity.BOTTOM
                1 -> params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                2 -> params.gravity = Gravity.BOTTOM or Gravity.END
            }
            params.leftMargin = config.margins.leftMargin
            params.rightMargin = config.margins.rightMargin
            params.topMargin = config.margins.topMargin
            params.bottomMargin = config.margins.bottomMargin
            layoutParams = params
        }
        return this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        // With zero or one page the label is hidden. Otherwise the position is shown one-based, so
        // currentPosition 2 with indicatorSize 5 gives 3/5.
        if (count <= 1) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            val realSmallSize: Int = config.currentPosition + 1
            val str = "$realSmallSize/$count"
            text = str
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        config.currentPosition = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageChanged(count: Int, currentPosition: Int) {
        config.indicatorSize = count
        // Visibility is also set here, so it is already right before the next draw.
        visibility = if (count <= 1) GONE else VISIBLE

        config.currentPosition = currentPosition

        requestLayout()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
