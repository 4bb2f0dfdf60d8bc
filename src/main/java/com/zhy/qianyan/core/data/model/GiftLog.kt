package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep
import java.util.Date

/**
 * Kept through code shrinking. createTime is non-null while modifyTime may be null; the user
 * field's annotation also lists giftLogUser as an alternate.
 */
@Keep
data class GiftLog(
    val id: Int,
    @field:b_2(value = "gift_id")
    val giftId: Int,
    @field:b_2(value = "send_user_id")
    val sendUserId: Int,
    @field:b_2(value = "to_user_id")
    val toUserId: Int,
    val anonymous: Int,
    @field:b_2(value = "gift_num")
    val giftNum: Int,
    val mode: Int,
    @field:b_2(value = "create_time")
    val createTime: Date,
    @field:b_2(value = "modify_time")
    val modifyTime: Date?,
    val content: String,
    val gift: Gift,
    @field:b_2(value = "user", alternate = ["giftLogUser"])
    val user: User
)
