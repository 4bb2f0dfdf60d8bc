/*
 * Sends a gift by building a V2 parameter, wrapping it with the utility helper and posting it to
 * the V2 service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.SendGiftParam
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response
import com.zhy.qianyan.core.data.model.SendGiftResponseData

suspend fun sendGiftSuspend(
    giftId: Int,
    amount: Int,
    sourceId: Int,
    targetId: Int,
    price: Int,
    payType: Int?,
    store: ServiceLocator,
): Response<QianyanV2Response<SendGiftResponseData>> {
    // The source id becomes a string and a null pay type is sent as 0; the target id goes last,
    // after price and pay type.
    val param = SendGiftParam(
        sourceId.toString(),
        giftId,
        amount,
        price,
        payType ?: 0,
        targetId,
    )
    val postParam = store.util.getQianyanV2Request(param)
    return store.qianyanV2Service.sendGift(postParam)
}
