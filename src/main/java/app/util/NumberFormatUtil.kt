package app.util

import java.text.DecimalFormat

/** Amounts shown with at most two decimals and no trailing zeros, e.g. 12.50 as "12.5". */
object NumberFormatUtil {
    @JvmStatic
    fun format(value: Number): String = DecimalFormat("0.##").format(value)
}
