package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Kept so shrinking cannot rename it. chatRoomId is a String, while the user and goods ids are
 * Int.
 */
@Keep
data class ChatRoomBackground(
    val id: Int,
    @JsonFieldName("user_id")
    val userId: Int,
    @JsonFieldName("bg_goods_id")
    val backgroundGoodsId: Int,
    @JsonFieldName("chatroom_type")
    val chatRoomType: Int,
    @JsonFieldName("chatroom_id")
    val chatRoomId: String,
    @JsonFieldName("img_url")
    val url: String
)
