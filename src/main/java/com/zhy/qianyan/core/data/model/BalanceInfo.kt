/*
 * Holds four integer balances; only candyBalance can be reassigned.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class BalanceInfo(
    val balance: Int,
    var candyBalance: Int,
    val newBalance: Int,
    val rewardBalance: Int
)
