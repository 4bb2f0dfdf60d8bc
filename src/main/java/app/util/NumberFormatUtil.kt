package app.util

import app.text.Mention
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
}
