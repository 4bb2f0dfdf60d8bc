package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 送礼.
 */
@Keep
data class SendGiftParam(
    val roomId: String,
    val giftId: Int,
    val giftNum: Int,
    val comboNum: Int,
    val displayType: Int,
    val receiverId: Int,
)
