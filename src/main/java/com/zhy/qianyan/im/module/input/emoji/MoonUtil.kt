/*
 * Turns message text into styled text: nickname occurrences get a black colour span, and
 * substrings matched by EmojiManager.pattern get an ImageSpan with the drawable EmojiManager loads
 * for them. One replaceEmoticons overload styles a whole message at DEF_SCALE; the other styles
 * only a just-typed range of an Editable at SMALL_SCALE. Both size drawables through
 * getEmotDrawable.
 */
package com.zhy.qianyan.im.module.input.emoji

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import app.emoji.EmojiManager

object MoonUtil {

    private const val DEF_SCALE = 0.6f
    private val SMALL_SCALE = 0.45f

    /**
     * 将文本中出现的昵称标记为黑色
     */
    fun replaceAitMember(
        spannableString: SpannableStringBuilder?,
        content: String,
        nickname: String
    ): SpannableStringBuilder {
        // A builder passed in must hold the same text as content, because span indices are
        // computed from content.
        var spannableString = spannableString
        if (spannableString == null) {
            spannableString = SpannableStringBuilder(content)
        }
        // num is the offset of body within content. Example: content "x@Al @Al", nickname "@Al":
        // face 1 gives span 1..4, num 4, body " @Al"; then face 1 gives index 5, span 5..8.
        var num = 0
        var body = content
        // The empty check matters because every string contains "", and substring would then never
        // shrink body, so the loop would not end.
        while (nickname.isNotEmpty() && body.contains(nickname)) {
            val span = ForegroundColorSpan(Color.BLACK)
            val face = body.indexOf(nickname)
            val index = face + num
            spannableString.setSpan(span, index, index + nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            num += nickname.length + face
            body = body.substring(face + nickname.length)
        }
        return spannableString
    }

    /**
     * 用于消息发送界面：根据文本内容获取相应的emoji图片并加载
     */
    fun replaceEmoticons(
        spannableString: SpannableStringBuilder?,
        context: Context,
        content: String,
        align: Int
    ):
            SpannableStringBuilder {
        var spannableString = spannableString
        if (spannableString == null) {
            spannableString = SpannableStringBuilder(content)
        }
        // Matching runs on content but spans go on the builder, so both must line up; matches with
        // no drawable stay plain text.
        val matcher = EmojiManager.pattern.matcher(content)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val group = content.substring(start, end)
            val drawable = getEmotDrawable(context, group, DEF_SCALE)
            if (drawable != null) {
                spannableString.setSpan(ImageSpan(drawable, align), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    /**
     * 替换输入的文字为表情
     *
     * @param start
     * @param count
     */
    fun replaceEmoticons(context: Context, editable: Editable, start: Int, count: Int) {
        // Only the range start..start+count is scanned; the length check skips a range that no
        // longer fits the editable.
        if (count > 0 && editable.length >= start + count) {
            val input = editable.subSequence(start, start + count)
            val matcher = EmojiManager.pattern.matcher(input)
            while (matcher.find()) {
                // Match positions are relative to the scanned subsequence, so start is added back.
                val s = start + matcher.start()
                val e = start + matcher.end()
                val group = editable.subSequence(s, e).toString()
                val drawable = getEmotDrawable(context, group, SMALL_SCALE)
                if (drawable != null) {
                    editable.setSpan(ImageSpan(drawable), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private fun getEmotDrawable(context: Context, text: String, scale: Float): Drawable? {
        val drawable = EmojiManager.loadDrawable(context, text)
        // Bounds are the intrinsic size times scale, truncated to Int; e.g. 64px becomes 38px at
        // 0.6 and 28px at 0.45.
        drawable?.setBounds(
            0,
            0,
            (drawable.intrinsicWidth * scale).toInt(),
            (drawable.intrinsicHeight * scale).toInt()
        )
        return drawable
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val body = "12&32&位置&yutye"
        println("&在字符串中出bai现的位置分别为：")
        var indx = -1
        while (indx <= body.lastIndexOf("&")) {
            indx = body.indexOf("&", indx)
            print("$indx" + "\t")
            indx++
        }
    }
}
