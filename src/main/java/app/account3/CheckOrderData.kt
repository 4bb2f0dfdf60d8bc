/*
 * Immutable value holding an order code with its gold amount and pay unit.
 */
package app.account3

data class CheckOrderData(@JvmField val orderCode: String, @JvmField val gold: Double, @JvmField val payUnit: Int)
