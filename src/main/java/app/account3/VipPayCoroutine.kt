/*
 * Starts a VIP payment and, when the pay handler reports success, hands the order details to the
 * VIP view model for checking.
 */
package app.account3

import app.flags.PayResultHandler
import mireren.CheckMireRenData

suspend fun VipFragment.payVip(payType: Int, productName: String, productId: Int, orderCode: String, price: Int, payParams: String) {
    // Map the product pay type to the pay handler's channel code
    val type = when(payType) {
        // For example, pay type 3 becomes channel 2, and any value other than 0 or 3 becomes 3.
        0 -> 1
        3 -> 2
        else -> 3
    }
    val checkOrderData = CheckMireRenData(orderCode = orderCode, orderType = payType, type = productId, content = productName, discountNumber = price)
    if (PayResultHandler.pay(type, payParams, requireActivity())) {
        vipViewModel.checkVipOrder(checkOrderData)
    }
}
