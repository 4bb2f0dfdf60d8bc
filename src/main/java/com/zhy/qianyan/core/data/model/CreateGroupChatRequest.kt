package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建群聊: the chosen members' user ids and the group's topic.
 */
@Keep
data class CreateGroupChatRequest(
    val members: List<Int>,
    val topic: Int,
)
