/*
 * Data holder for four Int balances; @Keep stops shrinking from renaming fields that reflection
 * reads.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GoldConfig(
    val balance: Int,
    val candyBalance: Int,
    val newBalance: Int,
    val rewardBalance: Int
)
