package app.util

/** A count with its unit after it, e.g. format(5, "小时内活跃") is "5小时内活跃". */
object RelativeTimeFormatter {
    @JvmStatic
    fun format(value: Int, suffix: String): String = value.toString() + suffix
}
