package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * receiverTime stays a String here, unlike the Date timestamps in GiftLogInfo.
 */
@Keep
data class GiftRedPacketReceiver(
    val userId: Int,
    @b_2("nickName")
    val nickname: String,
    val receiverTime: String,
    @b_2("avtar")
    val avatar: String,
    val giftId: Int,
    val giftTitle: String,
    val giftPrice: Int,
    val nice: Int,
)
