package app.data.continuation

import app.signing.QianyanV2RequestHelper
import com.zhy.qianyan.core.data.api.QianyanV2Service
import com.zhy.qianyan.core.data.model.CheckOrderParam
import com.zhy.qianyan.core.data.model.QianyanV2Request

/**
 * 校验订单接口
 */
suspend fun ServiceLocator.checkOrder(
    orderId: String
) = this.qianyanV2Service.checkOrder(
    this.util.getQianyanV2Request(
        CheckOrderParam(
            orderId
        )
    )
)
