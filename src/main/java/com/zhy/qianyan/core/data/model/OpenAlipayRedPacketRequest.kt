package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 领取支付宝红包.
 */
@Keep
data class OpenAlipayRedPacketRequest(
    val redPackedId: String,
    val imType: Int,
    val imId: Int,
)
