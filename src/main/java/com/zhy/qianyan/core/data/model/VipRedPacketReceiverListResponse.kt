package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 会员红包的领取记录. result is null when the record could not be read.
 */
@Keep
class VipRedPacketReceiverListResponse(
    val result: VipRedPacketRecords? = null
) : QianyanResponse()

/** The takers of one VIP red packet. */
@Keep
data class VipRedPacketRecords(
    val recordList: List<VipRedPacketReceiver> = emptyList()
)

/** One receiver of a VIP red packet: who took it, when, and how many VIP days. */
@Keep
data class VipRedPacketReceiver(
    @SerializedName("user_id")
    val userId: Int,
    val nickname: String,
    @SerializedName("avtar")
    val avatar: String,
    @SerializedName("create_time")
    val receiverTime: String,
    @SerializedName("get_num")
    val amount: Int,
)
