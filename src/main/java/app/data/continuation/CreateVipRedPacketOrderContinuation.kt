/*
 * Creates a VIP red packet order by passing all six arguments, unchanged and in order, to
 * qianyanService.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.CreateVipRedPacketOrderRequest

suspend inline fun ServiceLocator.createVipRedPacketOrder(
    title: String,
    redPacketType: Int,
    times: Int,
    greetings: String,
    amount: Int,
    expire: Int
) = qianyanService.createVipRedPacketOrder(CreateVipRedPacketOrderRequest(title, redPacketType, times, greetings, amount, expire))
