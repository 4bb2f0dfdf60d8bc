package app.data.continuation

import app.signing.QianyanV2RequestHelper
import com.zhy.qianyan.core.data.api.QianyanV2Service
import com.zhy.qianyan.core.data.model.CheckInviteCodeParam
import com.zhy.qianyan.core.data.model.QianyanV2Request

/**
 * 检查邀请码接口
 */
suspend fun ServiceLocator.checkInviteCode(
    invitationCode: String, relation: Int
) = this.qianyanV2Service.checkInviteCode(
    this.util.getQianyanV2Request(
        CheckInviteCodeParam(
            invitationCode, relation
        )
    )
)
