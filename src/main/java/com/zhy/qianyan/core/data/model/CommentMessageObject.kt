package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only icon and content lack an @SerializedName tag. Every other field has one.
 */
@Keep
data class CommentMessageObject(
    @field:SerializedName("object_id") val objectId: Int,
    @field:SerializedName("obj_status") val objectStatus: Int,
    @field:SerializedName("talk_id") val talkId: Int,
    @field:SerializedName("owner_id") val ownerId: Int,
    val icon: String,
    val content: String
)
