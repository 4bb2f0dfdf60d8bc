package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 编辑话题；parentId 为标签.
 */
@Keep
data class EditTalkRequest(
    val talkId: Int,
    val type: Int,
    val status: Int,
    val title: String,
    val content: String,
    val parentId: String,
)
