/*
 * Pairs a list of CoinPriceInfo entries with one VipAndBalanceChange value.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class CoinPriceData(
    val list: List<CoinPriceInfo>,
    val change: VipAndBalanceChange
)
