/*
 * Immutable gold amount and pay unit, paired with the payment order data after a successful coin
 * order.
 */
package app.account3

data class CoinData(@JvmField val gold: Double, @JvmField val payUnit: Int)
