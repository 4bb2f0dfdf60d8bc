package app.data.continuation

import com.zhy.qianyan.core.data.model.SendGiftRedPacketParam
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData

suspend fun sendGiftRedPacketSuspend(
    roomId: Int,
    giftId: Int,
    userIds: ArrayList<Int>,
    dataSource: ServiceLocator,
): Response<QianyanV2Response<SendGiftRedPacketData>> {
    val param = SendGiftRedPacketParam(
        roomId.toString(),
        giftId,
        userIds
    )
    // As with single gifts, the param is signed first and the signed form is posted.
    val postParam = dataSource.util.getQianyanV2Request(param)
    return dataSource.qianyanV2Service.sendGiftRedPacket(postParam)
}
