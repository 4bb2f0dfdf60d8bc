package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 设置群聊管理员.
 */
@Keep
data class SetClubChatManagerRequest(
    val clubId: Int,
    val userId: Int,
    val type: Int?,
)
