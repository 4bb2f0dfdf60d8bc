/*
 * Comment body where every field except content is tagged with a JSON key; accept is sent as
 * accept_id, and only imageUrl may be null.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CommentRequest2(
    @field:SerializedName("target_id") val targetId: Int,
    @field:SerializedName("accept_id") val accept: Int,
    @field:SerializedName("img_url") val imageUrl: String?,
    val content: String,
    @field:SerializedName("comment_id") val commentId: Int,
    @field:SerializedName("pid") val pid: Int
)
