/*
 * Holds an order type and discount number as one immutable value.
 */
package mireren

data class ChargeVipParam(
    val orderType: Int,
    val discountNumber: Int
)
