/*
 * Completes a VIP red packet order through the main service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.model.VipRedPacketOrderCompleteRequest

/**
 * orderCode is the last argument but the request's first field.
 */
suspend fun vipRedPacketOrderCompleteSuspend(type: Int, payType: Int, store: ServiceLocator, orderCode: String) =
	(store.qianyanService as QianyanService).vipRedPacketOrderComplete(
		VipRedPacketOrderCompleteRequest(
			orderCode,
			type,
			payType
		)
	)
