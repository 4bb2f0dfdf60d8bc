package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 设置聊天背景.
 */
@Keep
data class SetChatBackgroundRequest(
    val targetId: Int,
    val chatType: Int,
    val backgroundId: Int,
)
