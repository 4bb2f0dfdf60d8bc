/*
 * Sends the same packet, user and amount request as the opening call, but to clickVipRedPacket.
 */
package app.data.continuation

import holders.MessageApiHolder

import app.api.ClubChatApi
import com.zhy.qianyan.core.data.model.OpenVipRedPacketRequest

suspend fun openVipRedPacketVerifySuspend(packetId: Int, userId: Int, amount: Int, messageApi: MessageApiHolder) =
	messageApi.clubChatApi.clickVipRedPacket(
		OpenVipRedPacketRequest(
			packetId,
			userId,
			amount
		)
	)
