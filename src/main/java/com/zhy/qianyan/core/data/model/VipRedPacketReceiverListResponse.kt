package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 会员红包的领取记录. result is null when the record could not be read.
 */
@Keep
class VipRedPacketReceiverListResponse(
    val result: List<VipRedPacketReceiver>? = null
) : QianyanResponse()

/** One receiver of a VIP red packet: who took it, when, and how many VIP days. */
@Keep
data class VipRedPacketReceiver(
    val userId: Int,
    @SerializedName("nickName")
    val nickname: String,
    @SerializedName("avtar")
    val avatar: String,
    val receiverTime: String,
    val amount: Int,
)
