package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * Only icon and content lack a b_2 tag. Every other field has one.
 */
@Keep
data class CommentMessageObject(
    @field:b_2("object_id") val objectId: Int,
    @field:b_2("obj_status") val objectStatus: Int,
    @field:b_2("talk_id") val talkId: Int,
    @field:b_2("owner_id") val ownerId: Int,
    val icon: String,
    val content: String
)
