package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 守护的操作.
 */
@Keep
data class GuardOperationRequest(
    val guardMessage: String,
    val guardId: Int,
    val guardOperation: Int,
    val guardValue: Int,
)
