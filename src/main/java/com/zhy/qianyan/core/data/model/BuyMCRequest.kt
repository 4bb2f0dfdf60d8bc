package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 买麦.
 */
@Keep
data class BuyMCRequest(
    val goodId: Int,
    val count: Int,
)
