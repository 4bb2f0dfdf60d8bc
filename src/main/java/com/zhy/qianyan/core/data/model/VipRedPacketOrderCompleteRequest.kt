package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 会员红包的订单完成.
 */
@Keep
data class VipRedPacketOrderCompleteRequest(
    val orderNo: String,
    val packetId: Int,
    val userId: Int,
)
