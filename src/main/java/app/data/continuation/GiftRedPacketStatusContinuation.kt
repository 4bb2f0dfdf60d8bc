/*
 * Checks the status of a gift red packet: giftId, orderId and roomId go into
 * CheckGiftRedPacketStatusParam, which util.getQianyanV2Request wraps for qianyanV2Service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.CheckGiftRedPacketStatusParam

suspend fun ServiceLocator.checkGiftRedPacketStatus(giftId: Int, orderId: Int, roomId: Int) = qianyanV2Service.checkGiftRedPacketStatus(util.getQianyanV2Request(CheckGiftRedPacketStatusParam(giftId, orderId, roomId)))
