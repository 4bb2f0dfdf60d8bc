package app.data.continuation

import com.zhy.qianyan.core.data.model.CreatePaymentOrderParam

/** 创建充值订单（userCoinOrder，qianyanV2，字段：description/paymentType/amount） */
suspend fun UserCoinOrderCall(
    amount: Int,
    source: ServiceLocator,
    description: String,
) =
    source.qianyanV2Service.userCoinOrder(
        source.util.getQianyanV2Request(
            CreatePaymentOrderParam(description, paymentType = 1, amount),
        )
    )
