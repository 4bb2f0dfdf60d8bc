/*
 * Holds one comment notification as Gson reads it, with snake_case JSON keys mapped onto camelCase
 * fields, and commentUser and commentObject bound as nested objects under their own names.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

@Keep
data class CommentMessage(
    @field:SerializedName("recomment_id") val reCommentId: String,
    @field:SerializedName("prid") val prId: String,
    @field:SerializedName("obj_id") val objId: Int,
    val flag: Int,
    @field:SerializedName("user_id") val userId: Int,
    @field:SerializedName("comment_cnt") val commentContent: String,
    @field:SerializedName("replyed_cnt") val replyContent: String,
    @field:SerializedName("obj_type") val objType: Int,
    @field:SerializedName("create_time") val createTime: Date,
    val commentUser: User,
    val commentObject: CommentMessageObject
)
