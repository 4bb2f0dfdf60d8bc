package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.signing.DensityUtils

/**
 * A row of page dots: the current page shows selectedDrawableRes, the others normalDrawableRes, or
 * the selected dot dimmed when that is null.
 */
class PageIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var selectedDrawableRes: Int? = null
    var normalDrawableRes: Int? = null

    /** Shows count dots with the one at index current. */
    fun initIndicators(count: Int, index: Int) {
        removeAllViews()
        repeat(count) {
            val dot = ImageView(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.marginStart = DensityUtils.dp2px(3)
            params.marginEnd = DensityUtils.dp2px(3)
            addView(dot, params)
        }
        setCurrentIndex(index)
    }

    fun setCurrentIndex(index: Int) {
        for (i in 0 until childCount) {
            val dot = getChildAt(i) as ImageView
            val res = if (i == index) selectedDrawableRes else normalDrawableRes ?: selectedDrawableRes
            if (res != null) dot.setImageResource(res) else dot.setImageDrawable(null)
            dot.alpha = if (i == index || normalDrawableRes != null) 1f else 0.3f
        }
    }
}
