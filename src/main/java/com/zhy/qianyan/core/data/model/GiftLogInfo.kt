package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep
import java.util.Date

@Keep
data class GiftLogInfo(
    val id: Int,
    @b_2("gift_id")
    val giftId: Int,
    @b_2("send_user_id")
    val sendUserId: Int,
    @b_2("to_user_id")
    val toUserId: Int,
    val anonymous: Int,
    @b_2("gift_num")
    val giftNum: Int,
    val mode: Int,
    @b_2("create_time")
    val createTime: Date,
    @b_2("modify_time")
    val modifyTime: Date?,
    val content: String,
    val gift: Gift,
    @b_2("user")
    val user: User,
    val giftLogUser: User?,
)
