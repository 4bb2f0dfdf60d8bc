package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * One row of a club's member list.
 */
@Keep
data class ClubUsers(
    val member: GroupMember,
)
