package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * Unlike InvitationFansRequest, members are whole ClubUser objects, not bare ids.
 */
@Keep
data class InvitationGroupMemberRequest(
    @b_2("group_id")
    val groupId: Int,
    @b_2("members")
    val list: List<ClubUser>
)
