/*
 * Carries a comment id read from the capitalized JSON key CommentId.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DoCommentData(
    @SerializedName("CommentId")
    val commentId: String
)
