/*
 * Builds GradientDrawable fills, strokes and line shapes from colors and radii, plus a
 * RecyclerView divider sized in dp; each call returns a new object.
 */
package com.zhy.qianyan.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.recyclerview.widget.LinearLayoutManager

import com.luck.picture.lib.decoration.RecycleViewDivider
import com.luck.picture.lib.tools.ScreenUtils

object ViewBgTools {
    /**
     * 设置view背景
     */
    fun viewBgDrawable(color: Int, radius: FloatArray): Drawable {
        // A one-element radius array rounds all corners equally; any other array goes to
        // cornerRadii, which reads four x/y pairs, starting at top-left and going clockwise.
        val drawable = GradientDrawable()
        //设置圆角矩形的四个角的半径
        if (radius.size == 1) {
            drawable.cornerRadius = radius[0]
        } else {
            drawable.cornerRadii = radius
        }
        drawable.setColor(color)
        return drawable
    }

    /**
     * 设置带线条的背景
     */
    fun viewBgLineDrawable(lineColor: Int, lineWidth: Int, radius: FloatArray): Drawable {
        // Uses the same radius rule as viewBgDrawable, but only the stroke is set, so the inside
        // gets no fill color.
        val drawable = GradientDrawable()
        //设置圆角矩形的四个角的半径
        if (radius.size == 1) {
            drawable.cornerRadius = radius[0]
        } else {
            drawable.cornerRadii = radius
        }
        //设置线条的宽度和颜色
        drawable.setStroke(lineWidth, lineColor)
        return drawable
    }

    /**
     * 设置view背景
     */
    fun viewLineDrawable(lineColor: Int, lineWidth: Int): Drawable {
        val drawable = GradientDrawable()
        //线形
        drawable.shape = GradientDrawable.LINE
        //设置线条的宽度和颜色
        drawable.setStroke(lineWidth, lineColor)
        return drawable
    }


    /**
     * 列表分割线
     */
    fun separatorDrawable(
        context: Context,
        lineColor: Int = Color.parseColor("#f8f8f8"),
        lineWidth: Float = 1f,
    ): RecycleViewDivider {
        // The line width is given in dp and converted to pixels, then passed with
        // LinearLayoutManager.HORIZONTAL as the orientation.
        return RecycleViewDivider(
            context,
            LinearLayoutManager.HORIZONTAL,
            ScreenUtils.dip2px(context, lineWidth),
            lineColor
        )
    }
}
