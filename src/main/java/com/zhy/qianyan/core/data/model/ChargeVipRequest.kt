package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 开通会员.
 */
@Keep
data class ChargeVipRequest(
    val userId: Int,
    val orderNo: String,
    val payType: Int,
    val money: Int,
    val channel: String,
)
