package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 聊天室列表的一页.
 */
@Keep
data class GetChatRoomListParam(
    val page: Int,
)
