package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 意见反馈.
 */
@Keep
data class FeedbackRequest(
    val title: String,
    val content: String,
    val type: Int,
    val images: List<DiaryImg>,
)
