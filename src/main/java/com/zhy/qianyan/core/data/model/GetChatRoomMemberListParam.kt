package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 聊天室成员的一页.
 */
@Keep
data class GetChatRoomMemberListParam(
    val roomId: String,
    val page: Int,
    val pageSize: Int,
)
