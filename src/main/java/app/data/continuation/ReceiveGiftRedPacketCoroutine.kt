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
) = (this.qianyanV2Service as QianyanV2Service).receiveGiftRedPacket(
    (this.util as QianyanV2RequestHelper).buildRequest(
        CheckGiftRedPacketStatusParam(
            giftRedId, userId, redpackType
        )
    ) as QianyanV2Request
)
