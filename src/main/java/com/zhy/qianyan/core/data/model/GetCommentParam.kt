package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 评论的一页：commentId 为评论对象.
 */
@Keep
data class GetCommentParam(
    val type: Int,
    val commentId: Int,
    val parentId: Int?,
    val keyword: String?,
    val pageNum: Int,
    val pageSize: Int,
)
