package com.zhy.qianyan.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.zhy.qianyan.view.dialog.Message

/** Text helpers shared by the screens. */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /** The prefix with the value after it, e.g. concat("@", "name") is "@name". */
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    /** A dialog's text with the characters from start to end in the dialogs' violet. */
    @JvmStatic
    fun getDialogSpannable(text: String, start: Int, end: Int): SpannableString =
        highlight(text, start, end, "#966dff")

    /** The text with two ranges in the dialogs' violet. */
    @JvmStatic
    fun getDialogSpannable(text: String, start: Int, end: Int, start2: Int, end2: Int): SpannableString {
        val spannable = highlight(text, start, end, "#966dff")
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#966dff")), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun getDialogSpannableYellow(text: String, start: Int, end: Int): SpannableString =
        highlight(text, start, end, "#eeb034")

    private fun highlight(text: String, start: Int, end: Int, color: String): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** An error's message as a dialog's text. */
    @JvmStatic
    fun getErrorSpannable(throwable: Throwable): SpannableString = getErrorSpannable(throwable.message ?: "")

    @JvmStatic
    fun getErrorSpannable(message: String): SpannableString = SpannableString(message)

    /** The message, all of it in the dialogs' violet when highlighted. */
    @JvmStatic
    fun getErrorSpannable(message: String, highlight: Boolean): SpannableString =
        if (highlight) highlight(message, 0, message.length, "#966dff") else SpannableString(message)

    /** The runs one after another, each in its colour and size, the highlighted ones bold. */
    @JvmStatic
    fun getDialogArraySpannable(content: List<Message>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (message in content) {
            val start = builder.length
            builder.append(message.text)
            builder.setSpan(ForegroundColorSpan(Color.parseColor(message.color)), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(AbsoluteSizeSpan(message.font, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (message.bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /** The last path segment of a URL without its extension, e.g. "a" of "https://host/x/a.zip". */
    @JvmStatic
    fun getUrlName(url: String): String = url.substringAfterLast('/').substringBeforeLast('.')

    /** The text before the last separator, or all of it without one. */
    @JvmStatic
    fun getPreSubString(text: String, separator: String): String = text.substringBeforeLast(separator)

    /** The image URL with Qiniu's thumbnail processing at the given height. */
    @JvmStatic
    fun getQiNiuPreview(url: String, height: Int): String = "$url?imageView2/2/h/$height"

    @JvmStatic
    fun getRandomString(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        return (1..length).map { chars.random() }.joinToString("")
    }
}
