/*
 * Reads "comment_id" as a String, unlike CommentResponse's Int, under QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CommentResponse2(
    @SerializedName("comment_id")
    val commentId: String,
) : QianyanResponse()
