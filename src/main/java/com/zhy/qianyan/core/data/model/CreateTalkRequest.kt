package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建话题.
 */
@Keep
data class CreateTalkRequest(
    val summary: Int,
    val title: String,
    val text: String,
    val images: String,
)
