package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep
import java.util.Date

@Keep
data class CommentMessage(
    @field:b_2("recomment_id") val reCommentId: String,
    @field:b_2("prid") val prId: String,
    @field:b_2("obj_id") val objId: Int,
    val flag: Int,
    @field:b_2("user_id") val userId: Int,
    @field:b_2("comment_cnt") val commentContent: String,
    @field:b_2("replyed_cnt") val replyContent: String,
    @field:b_2("obj_type") val objType: Int,
    @field:b_2("create_time") val createTime: Date,
    val commentUser: User,
    val commentObject: CommentMessageObject
)
