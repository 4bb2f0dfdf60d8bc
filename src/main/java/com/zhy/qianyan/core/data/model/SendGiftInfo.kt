package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * One gift of a gift red packet: its id and how many.
 */
@Keep
data class SendGiftInfo(
    val giftId: Int,
    val giftNum: Int,
)
