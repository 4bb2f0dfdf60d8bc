package app.data.continuation

import com.zhy.qianyan.core.data.model.CreateAlipayRedPacketOrderRequest
import com.zhy.qianyan.core.data.model.CreateAlipayRedPacketOrderResponse
import holders.MessageApiHolder
import retrofit2.Response

/**
 * Creates an Alipay red packet order: amount and count of packets, the greeting, and the chat it goes to.
 */
suspend fun CreateAlipayRedPacketOrderContinuation(
    imType: Int,
    imId: Int,
    channelId: String,
    content: String,
    amount: Int,
    count: Int,
    dataSource: MessageApiHolder
): Response<CreateAlipayRedPacketOrderResponse> =
    dataSource.clubChatApi.createAlipayRedPacketOrder(
        CreateAlipayRedPacketOrderRequest(amount, count, content, channelId, imType, imId)
    )
