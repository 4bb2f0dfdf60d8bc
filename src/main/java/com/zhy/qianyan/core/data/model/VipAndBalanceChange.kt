package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * What a paid or rewarded action changed on the account: the new balance and vip (null when
 * unchanged), the growth, purse and candy gained, and the amount paid in payUnit.
 */
@Keep
data class VipAndBalanceChange(
    val balance: Int? = null,
    val vip: Int? = null,
    val growup: Int = 0,
    val purse: Double = 0.0,
    val candy: Int = 0,
    val payUnit: Int? = null,
    val change: Double? = null,
)
