package app.data.continuation

import com.zhy.qianyan.core.data.model.ChargeVipRequest

class ChargeVipContinuation(userId: Int, orderNo: String, months: Int, amount: Int, channel: String, dataSource: ServiceLocator) {
    suspend fun invoke(): Any {
        // amount is sent as money.
        var request = ChargeVipRequest(
            userId = userId, orderNo = orderNo, months = months, money = amount, channel = channel
        )
        // Uses qianyanService, not the V2 one, and skips buildRequest.
        return dataSource.qianyanService.chargeVip(request = request)
    }

    private val amount = amount
    private val channel = channel
    private val dataSource = dataSource
    private val months = months
    private val orderNo = orderNo
    private val userId = userId
}
