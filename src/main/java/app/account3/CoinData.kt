package app.account3

/**
 * Gold amount and pay unit, posted alongside the order's navigation data.
 */
data class CoinData(val gold: Double, val payUnit: Int)
