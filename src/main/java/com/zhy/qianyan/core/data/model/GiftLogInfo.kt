/*
 * Holds one gift-sending record read from JSON, with Gson mapping the snake_case keys onto
 * camelCase properties.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

@Keep
data class GiftLogInfo(
    val id: Int,
    @SerializedName("gift_id")
    val giftId: Int,
    @SerializedName("send_user_id")
    val sendUserId: Int,
    @SerializedName("to_user_id")
    val toUserId: Int,
    val anonymous: Int,
    @SerializedName("gift_num")
    val giftNum: Int,
    val mode: Int,
    @SerializedName("create_time")
    val createTime: Date,
    @SerializedName("modify_time")
    val modifyTime: Date?,
    val content: String,
    val gift: Gift,
    @SerializedName("user")
    val user: User,
    val giftLogUser: User?,
)
