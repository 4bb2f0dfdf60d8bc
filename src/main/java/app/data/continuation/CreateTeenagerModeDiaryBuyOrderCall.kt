/*
 * Builds a payment order parameter for a diary and submits it through the V2 service, after util
 * wraps it as a V2 request.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.CreatePaymentOrderParam
import com.zhy.qianyan.core.data.model.CreatePaymentOrderData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

internal suspend fun ServiceLocator.createTeenagerModeDiaryBuyOrderCall(diaryId: String, type: Int): Response<QianyanV2Response<CreatePaymentOrderData>> {
    // The middle argument is fixed at 5 for every order built here; only diaryId and type come
    // from the caller.
    val param = CreatePaymentOrderParam(
        diaryId,
        5,
        type
    )
    return qianyanV2Service.createTeenagerModeDiaryBuyOrder(util.getQianyanV2Request(param))
}
