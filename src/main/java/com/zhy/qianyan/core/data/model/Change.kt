package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 兑换或充值后的变动：change 为支付数，reward 为其中的奖励部分.
 */
@Keep
data class Change(
    val change: Double = 0.0,
    val payUnit: Int? = null,
    val reward: Double = 0.0,
)
