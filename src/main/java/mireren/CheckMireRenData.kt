/*
 * Bundles an order code, two type codes, text content and a discount number.
 */
package mireren

data class CheckMireRenData(
    val orderCode: String,
    val orderType: Int,
    val type: Int,
    val content: String,
    val discountNumber: Int
)
