/*
 * Gson model that links a user's background goods item and its image to one chat room, found by
 * type and id.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every field is non-null and read from a snake_case key, for example img_url into url.
 */
@Keep
data class ChatRoomBackground(
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("bg_goods_id")
    val backgroundGoodsId: Int,
    @SerializedName("chatroom_type")
    val chatRoomType: Int,
    @SerializedName("chatroom_id")
    val chatRoomId: String,
    @SerializedName("img_url")
    val url: String
)
