package app.data.continuation

import app.api.ClubChatApi
import com.zhy.qianyan.core.data.model.OpenVipRedPacketRequest

/**
 * Sends the same request body as the verify call, but to openVipRedPacket.
 */
suspend fun openVipRedPacketSuspend(packetId: Int, userId: Int, amount: Int, messageApi: MessageApiHolder) =
	(messageApi.api as ClubChatApi).openVipRedPacket(
		OpenVipRedPacketRequest(
			packetId,
			userId,
			amount
		)
	)
