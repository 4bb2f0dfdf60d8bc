package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.OpenAlipayRedPacketRequest

/** 打开支付宝红包 */
suspend fun OpenAlipayRedPacketCall(
    orderNo: String,
    packetId: Int,
    userId: Int,
    source: MessageApiHolder,
) =
    source.clubChatApi.openAlipayRedPacket(OpenAlipayRedPacketRequest(orderNo, packetId, userId))
