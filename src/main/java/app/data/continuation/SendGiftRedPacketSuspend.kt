/*
 * Sends a red-packet gift: builds a parameter object, wraps it with the utility's V2 request
 * helper, then posts the result to the V2 service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.SendGiftRedPacketParam
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData
import com.zhy.qianyan.core.data.model.SendGiftInfo

suspend fun sendGiftRedPacketSuspend(
    roomId: Int,
    giftId: Int,
    giftList: List<SendGiftInfo>,
    dataSource: ServiceLocator,
): Response<QianyanV2Response<SendGiftRedPacketData>> {
    // The room id is turned into a string here, while the gift id stays an Int.
    val param = SendGiftRedPacketParam(
        roomId.toString(),
        giftId,
        giftList
    )
    // The V2 call takes the helper's output rather than the raw parameter, so wrapping comes
    // first.
    val postParam = dataSource.util.getQianyanV2Request(param)
    return dataSource.qianyanV2Service.sendGiftRedPacket(postParam)
}
