/*
 * Describes one user's receipt of a gift from a red packet; receiverTime stays a raw string.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * The JSON keys nickName and avtar map onto nickname and avatar; the other keys match the property
 * names.
 */
@Keep
data class GiftRedPacketReceiver(
    val userId: Int,
    @SerializedName("nickName")
    val nickname: String,
    val receiverTime: String,
    @SerializedName("avtar")
    val avatar: String,
    val giftId: Int,
    val giftTitle: String,
    val giftPrice: Int,
    val nice: Int,
)
