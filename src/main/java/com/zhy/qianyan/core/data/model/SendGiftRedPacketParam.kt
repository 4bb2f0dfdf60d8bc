package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 发礼物红包: the chat it goes to (its kind and the other side's id) and the gifts in it.
 */
@Keep
data class SendGiftRedPacketParam(
    val roomId: String,
    val giftId: Int,
    val giftList: List<SendGiftInfo>,
)
