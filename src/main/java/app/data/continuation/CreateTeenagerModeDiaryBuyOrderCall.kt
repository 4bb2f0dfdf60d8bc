package app.data.continuation

import com.zhy.qianyan.core.data.model.CreatePaymentOrderParam

internal suspend fun ServiceLocator.createTeenagerModeDiaryBuyOrderCall(diaryId: String, type: Int): Any? {
    // Arguments are positional: diaryId, the fixed literal 5, then type. Keep this order.
    val param = CreatePaymentOrderParam(
        diaryId,
        5,
        type
    )
    return qianyanV2Service.createTeenagerModeDiaryBuyOrder(util.getQianyanV2Request(param))
}
