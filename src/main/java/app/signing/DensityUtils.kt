package app.signing

import android.content.res.Resources

/**
 * Converts dp and sp to pixels with the screen's density, and gives the screen's width in pixels.
 */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * metrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = dp * metrics.density

    @JvmStatic
    fun dpFloat(dp: Float): Float = dp * metrics.density

    @JvmStatic
    fun floatDpToPx(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

    @JvmStatic
    fun screenWidth(): Int = metrics.widthPixels
}

val Int.dp: Int get() = DensityUtils.dpToPx(this)
