package app.data.continuation

import app.signing.QianyanV2RequestHelper
import com.zhy.qianyan.core.data.api.QianyanV2Service
import com.zhy.qianyan.core.data.model.CheckGiftRedPacketStatusParam
import com.zhy.qianyan.core.data.model.QianyanV2Request

/**
 * 领取专属红包接口
 */
suspend fun ServiceLocator.receiveGiftRedPacket(
    giftRedId: Int,
    userId: Int,
    redpackType: Int,
) = this.qianyanV2Service.receiveGiftRedPacket(
    this.util.getQianyanV2Request(
        CheckGiftRedPacketStatusParam(
            giftRedId, userId, redpackType
        )
    )
)
