/*
 * Pairs a red-packet order response with its discount number for one event.
 */
package mireren

import com.zhy.qianyan.core.data.model.CreateVipRedPacketOrderResponse

data class VipRedPacketOrderData(
    val response: CreateVipRedPacketOrderResponse,
    val discountNumber: Int
)
