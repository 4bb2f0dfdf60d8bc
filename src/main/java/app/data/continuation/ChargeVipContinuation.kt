/*
 * Requests a VIP charge from the legacy qianyanService. invoke builds a ChargeVipRequest from the
 * stored fields and returns the Retrofit Response unchecked. Unlike the V2 calls, the body is not
 * wrapped by getQianyanV2Request.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ChargeVipRequest
import com.zhy.qianyan.core.data.model.ChargeVipResponse
import retrofit2.Response

class ChargeVipContinuation(userId: Int, discount: String, payType: Int, isRedEnvelope: Int, channelId: String, store: ServiceLocator) {
    suspend fun invoke(): Response<ChargeVipResponse> {
        var request = ChargeVipRequest(
            userId = userId, orderNo = orderNo, payType = payType, money = amount, channel = channel
        )
        return dataSource.qianyanService.chargeVip(request = request)
    }

    private val amount = isRedEnvelope
    private val channel = channelId
    private val dataSource = store
    private val payType = payType
    private val orderNo = discount
    private val userId = userId
}
