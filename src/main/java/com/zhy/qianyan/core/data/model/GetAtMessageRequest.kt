package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 查询 @ 消息.
 */
@Keep
data class GetAtMessageRequest(
    val messageIds: List<Int>,
)
