package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 举报.
 */
@Keep
data class ReportRequest(
    val reportReason: String,
    val targetType: Int,
    val targetId: Int,
)
