package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.OpenAlipayRedPacketRequest

/** 支付宝红包校验 */
suspend fun OpenAlipayRedPacketVerifyCall(
    orderNo: String,
    packetId: Int,
    userId: Int,
    source: MessageApiHolder,
) =
    source.clubChatApi.clickAlipayRedPacket(OpenAlipayRedPacketRequest(orderNo, packetId, userId))
