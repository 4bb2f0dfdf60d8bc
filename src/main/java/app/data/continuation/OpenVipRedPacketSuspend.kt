/*
 * Opens a VIP red packet for a user through the club chat API's openVipRedPacket call.
 */
package app.data.continuation

import holders.MessageApiHolder

import app.api.ClubChatApi
import com.zhy.qianyan.core.data.model.OpenVipRedPacketRequest

suspend fun openVipRedPacketSuspend(packetId: Int, userId: Int, amount: Int, messageApi: MessageApiHolder) =
	messageApi.clubChatApi.openVipRedPacket(
		OpenVipRedPacketRequest(
			packetId,
			userId,
			amount
		)
	)
