package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 千言币明细的查询.
 */
@Keep
data class CoinListParam(
    val changeType: String,
    val pageIndex: Int,
    val pageSize: Int,
)
