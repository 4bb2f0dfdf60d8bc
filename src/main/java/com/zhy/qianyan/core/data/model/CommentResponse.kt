package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

@Keep
data class CommentResponse(
    @b_2("img")
    val image: String,
    @b_2("comment_id")
    val commentId: Int
) : ReminderResponse()
