/*
 * Gson maps the "img" and "comment_id" JSON keys onto these fields, under ReminderResponse.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CommentResponse(
    @SerializedName("img")
    val image: String,
    @SerializedName("comment_id")
    val commentId: Int
) : ReminderResponse()
