package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 消息页顶部的一条广播.
 */
@Keep
data class Broadcast(
    val nickname: String = "",
    val msgType: Int = 0,
    val content: String = "",
    val createTime: String = "",
)
