/*
 * Describes one gift sent from sendUserId to toUserId, embedding the full Gift and User; the user
 * field reads either the key user or giftLogUser.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

/**
 * Only modifyTime is nullable here, though Gson can still leave missing keys null.
 */
@Keep
data class GiftLog(
    val id: Int,
    @field:SerializedName(value = "gift_id")
    val giftId: Int,
    @field:SerializedName(value = "send_user_id")
    val sendUserId: Int,
    @field:SerializedName(value = "to_user_id")
    val toUserId: Int,
    val anonymous: Int,
    @field:SerializedName(value = "gift_num")
    val giftNum: Int,
    val mode: Int,
    @field:SerializedName(value = "create_time")
    val createTime: Date,
    @field:SerializedName(value = "modify_time")
    val modifyTime: Date?,
    val content: String,
    val gift: Gift,
    @field:SerializedName(value = "user", alternate = ["giftLogUser"])
    val user: User
)
