/*
 * Identifies a comment for deletion by its string id and numeric comment type.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class DeleteCommentParam(
    val commentId: String,
    val commentType: Int,
)
