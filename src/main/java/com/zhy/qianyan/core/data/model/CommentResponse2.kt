package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

/**
 * Unlike CommentResponse, commentId is a String here and there is no image.
 */
@Keep
data class CommentResponse2(
    @b_2("comment_id")
    val commentId: String,
) : QianyanResponse()
