package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * Unlike CommentRequest, commentId and pid here are non-null Int values.
 */
@Keep
data class CommentRequest2(
    @field:b_2("target_id") val targetId: Int,
    @field:b_2("target_id") val accept: Int,
    @field:b_2("img_url") val imageUrl: String?,
    val content: String,
    @field:b_2("comment_id") val commentId: Int,
    @field:b_2("pid") val pid: Int
)
