package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 移出群成员.
 */
@Keep
data class RemoveGroupMemberRequest(
    val groupId: String,
    val members: List<UserInfo>,
)
