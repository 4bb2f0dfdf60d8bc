package app.data.continuation

import com.zhy.qianyan.core.data.model.SendGiftParam

suspend fun sendGiftSuspend(
    roomId: Int,
    giftId: Int,
    giftNum: Int,
    comboNum: Int,
    displayType: Int,
    receiverId: Int?,
    dataSource: ServiceLocator,
): Any? {
    val param = SendGiftParam(
        roomId,
        giftId,
        giftNum,
        comboNum,
        displayType,
        receiverId,
    )
    // The param is signed first, and the V2 send endpoint gets the signed form rather than the raw
    // param.
    val postParam = dataSource.util.getQianyanV2Request(param)
    return dataSource.qianyanV2Service.sendGift(postParam)
}
