/*
 * Gson-mapped comment record; fields without @SerializedName use their Kotlin names as JSON keys,
 * so renaming them breaks parsing.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

import java.util.Date

@Keep
data class CommentV2(
    val commentId: String,
    @SerializedName("typeId")
    val targetId: Int,
    val content: String,
    val ownerId: Int,
    val userId: Int,
    @SerializedName("User")
    val user: User,
    @SerializedName("recvName")
    val receiveName: String,
    @SerializedName("img")
    val image: String?,
    val createTime: Date,
    @SerializedName("Comments")
    var reComments: CommentListData?
)
