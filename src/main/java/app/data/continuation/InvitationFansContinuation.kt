package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.model.InvitationFansRequest

/**
 * 邀请粉丝
 */
suspend fun ServiceLocator.invitationFans(clubId: Int, fanIds: List<Int>) =
    (qianyanService as QianyanService).invitationFans(
        InvitationFansRequest(clubId, fanIds)
    )
