package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 发礼物红包的结果: the sent packet's id and its greeting, which the gift red packet message carries.
 */
@Keep
data class SendGiftRedPacketData(
    val data: SentGiftRedPacket,
)

@Keep
data class SentGiftRedPacket(
    val redId: Int,
    val content: String,
)
