package app.text

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** One "@name " mention in parsed text: its range and the mentioned user's id. */
data class Mention(val start: Int, val end: Int, val userId: Int)

/**
 * Replaces each "{at id=…,name=…}" tag with "@name " and returns the text with the mentions' places.
 * A malformed tag ends the parse; it and later tags stay as they are.
 */
fun String.parseNumber(): Pair<String, List<Mention>> {
    var text = this
    val mentions = ArrayList<Mention>()
    var start = text.indexOf("{at id=")
    while (start != -1) {
        val idEnd = text.indexOf(",name=", start)
        val end = text.indexOf("}", start)
        val userId = if (idEnd == -1) null else text.substring(start + 7, idEnd).toIntOrNull()
        if (userId == null || end < idEnd) break
        val name = "@" + text.substring(idEnd + 6, end) + " "
        text = text.replaceRange(start, end + 1, name)
        mentions.add(Mention(start, start + name.length, userId))
        start = text.indexOf("{at id=", start + name.length)
    }
    return text to mentions
}

/** The parsed text with each mention in the given colour, by default the mentions' purple. */
fun String.createNumberSpannable(mentions: List<Mention>, color: Int? = null): SpannableString {
    val spannable = SpannableString(this)
    for (mention in mentions) {
        spannable.setSpan(ForegroundColorSpan(color ?: Color.parseColor("#BB8EF9")), mention.start, mention.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/** Diary text with its mentions coloured; a "全文" tail that ends it opens the whole text through onMoreClick. */
fun String.getSpannableString(mentions: List<Mention>, onMoreClick: () -> Unit): SpannableString {
    val spannable = createNumberSpannable(mentions)
    if (endsWith("全文")) {
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onMoreClick()
        }, length - 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
