package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 下单的结果.
 */
@Keep
data class CreatePaymentOrderData(
    val orderCode: String = "",
    val prepayJson: String = "",
)
