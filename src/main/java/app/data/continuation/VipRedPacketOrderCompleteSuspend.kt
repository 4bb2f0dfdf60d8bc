package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.model.VipRedPacketOrderCompleteRequest

/**
 * The request takes orderNo first, unlike this function's parameter order.
 */
suspend fun vipRedPacketOrderCompleteSuspend(packetId: Int, userId: Int, services: ServiceLocator, orderNo: String) =
	(services.qianyanService as QianyanService).vipRedPacketOrderComplete(
		VipRedPacketOrderCompleteRequest(
			orderNo,
			packetId,
			userId
		)
	)
