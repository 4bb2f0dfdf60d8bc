/*
 * Starts a candy payment through the pay handler and, only when it reports success, asks the view
 * model to check the order.
 */
package app.account3

import app.flags.PayResultHandler

suspend fun CandyFragment.payCandy(payType: Int, productName: String, price: Double, id: Int, orderInfo: String) {
    val checkOrderData = CheckOrderData(productName, price, id)
    val result = PayResultHandler.payInternal(payType, orderInfo, requireActivity(), CandyPayCallback())
    if (result) {
        viewModel.checkOrder(checkOrderData)
    }
}
