package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 领取会员红包.
 */
@Keep
data class OpenVipRedPacketRequest(
    val vipRedPackedId: Int,
    val imType: Int,
    val imId: Int,
)
