package app.signing

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Converts dp and sp to pixels and back with the screen's density (or a given context's), and gives
 * the screen's width in pixels.
 */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * metrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Float = dp * metrics.density

    @JvmStatic
    fun floatDpToPx(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

    @JvmStatic
    fun screenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun dp2px(context: Context, dp: Number): Int = (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Number): Int = (sp.toFloat() * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    @JvmStatic
    fun px2dp(context: Context, px: Number): Int = (px.toFloat() / context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun px2sp(context: Context, px: Number): Int = (px.toFloat() / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    /** The text after the last dot of a file name or path; the whole path when it has no dot. */
    @JvmStatic
    fun getExtension(path: String): String = path.substringAfterLast('.')

    /** The text from start up to end (exclusive). */
    @JvmStatic
    fun substring(start: Int, text: String, end: Int): String = text.substring(start, end)

    /** The lowercase hex MD5 of the text's UTF-8 bytes. */
    @JvmStatic
    fun md5(text: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * The text with its characters from start to end (exclusive) in the given colour ("#RRGGBB");
     * an empty colour is the dialogs' highlight purple.
     */
    @JvmStatic
    fun createHighlightSpan(start: Int, end: Int, text: String, color: String): SpannableString {
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(Color.parseColor(color.ifEmpty { "#B89AFF" })), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /** A link for the web screen with spaces and other characters a URL can't hold escaped; its own separators stay. */
    @JvmStatic
    fun encodeUrl(url: String?): String = Uri.encode(url.orEmpty(), ":/?#[]@!$&'()*+,;=%~")
}

/** The text with each (start, end) range in the dialogs' highlight purple. */
fun String.spannable(ranges: List<Pair<Int, Int>>): SpannableString {
    val span = SpannableString(this)
    ranges.forEach { span.setSpan(ForegroundColorSpan(Color.parseColor("#B89AFF")), it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return span
}

/** Density-independent pixels as pixels, e.g. 16.dp. */
val Int.dp: Int get() = DensityUtils.dp2px(this)

fun screenWidth(): Int = DensityUtils.screenWidth()
