package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * Has no @SerializedName tags. Only imgUrl, commentId and pid may be null.
 */
@Keep
data class CommentParam(
    val targetId: Int,
    val ownerId: Int,
    val commentType: Int,
    val content: String,
    val imgUrl: String?,
    val commentId: String?,
    val pid: String?
)
