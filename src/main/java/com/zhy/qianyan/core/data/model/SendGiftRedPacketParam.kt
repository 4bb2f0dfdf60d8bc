package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 发礼物红包.
 */
@Keep
data class SendGiftRedPacketParam(
    val roomId: String,
    val giftId: Int,
    val userIds: List<Int>,
)
