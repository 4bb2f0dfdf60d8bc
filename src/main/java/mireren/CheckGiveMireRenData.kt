/*
 * Carries an order code, order type, pay type and discount number together.
 */
package mireren

data class CheckGiveMireRenData(
    val orderCode: String,
    val orderType: Int,
    val payType: Int,
    val discountNumber: Int
)
