package app.util

import app.text.Mention
import com.zhy.qianyan.core.data.database.entity.MentionBean
import app.text.createNumberSpannable
import app.text.parseNumber
import java.text.DecimalFormat

/** Amounts shown with at most two decimals and no trailing zeros, e.g. 12.50 as "12.5". */
object NumberFormatUtil {
    @JvmStatic
    fun format(value: Number): String = DecimalFormat("0.##").format(value)

    /** Text with "{at id=…,name=…}" mentions: see [parseNumber]. */
    @JvmStatic
    fun parse(text: String) = text.parseNumber()

    @JvmStatic
    fun format(text: String, mentions: List<Mention>, color: Int?) = text.createNumberSpannable(mentions, color)

    /** The text with its "@name " mentions, as the diary editor keeps them. */
    @JvmStatic
    fun parseMentions(text: String): Pair<String, List<MentionBean>> {
        val (plain, mentions) = text.parseNumber()
        return plain to mentions.map { MentionBean(it.start, it.end, it.userId, plain.substring(it.start, it.end), MentionBean.TYPE_AT_USER) }
    }
}
