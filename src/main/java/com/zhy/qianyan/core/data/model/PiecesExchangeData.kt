/*
 * Wraps the single VipAndBalanceChange object found in an exchange result.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class PiecesExchangeData(
    val change: VipAndBalanceChange
)
