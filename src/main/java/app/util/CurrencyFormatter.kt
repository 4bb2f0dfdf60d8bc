package app.util

/** A value with a prefix before it: a price after "￥", a price type after its product id's stem. */
object CurrencyFormatter {
    @JvmStatic
    fun format(value: Any?, prefix: String): String = prefix + value
}
