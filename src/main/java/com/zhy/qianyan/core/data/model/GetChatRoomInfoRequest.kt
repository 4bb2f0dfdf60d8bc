package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 查询聊天室.
 */
@Keep
data class GetChatRoomInfoRequest(
    val chatRoomId: Int,
    val type: Int,
)
