package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 处理入社邀请.
 */
@Keep
data class HandleInvitationJoinClubRequest(
    val clubId: Int,
    val invitationId: Int,
    val action: Int,
)
