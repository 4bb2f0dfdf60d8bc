package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

import java.util.Date

/**
 * reComments is a var and may be null, and image may be null too.
 */
@Keep
data class CommentV2(
    val commentId: String,
    @b_2("typeId")
    val targetId: Int,
    val content: String,
    val ownerId: Int,
    val userId: Int,
    @b_2("User")
    val user: User,
    @b_2("recvName")
    val receiveName: String,
    @b_2("img")
    val image: String?,
    val createTime: Date,
    @b_2("Comments")
    var reComments: CommentListData?
)
