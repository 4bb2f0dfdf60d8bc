package app.data.continuation

import com.zhy.qianyan.core.data.model.CreateMarketOrderRequest
import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import holders.MessageApiHolder
import retrofit2.Response

/**
 * 集市下单: the arguments fill CreateMarketOrderRequest in its own order (level, user id, goods
 * ids, pay type, pay amount, device id, today's VIP end, VIP time, development value, icon).
 */
suspend fun CreateMarketOrderCall(
    level: Int?,
    userId: Int,
    goodIds: String?,
    payType: Int?,
    payAmount: Int,
    deviceId: String?,
    todayVipEndTime: String?,
    vipTime: Int?,
    developmentValue: String?,
    icon: String?,
    remote: MessageApiHolder
): Response<CreateMarketOrderResponse> = remote.clubChatApi.createMarketOrder(
    CreateMarketOrderRequest(level, userId, goodIds, payType, payAmount, deviceId, todayVipEndTime, vipTime, developmentValue, icon)
)
