package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 下单的结果: the order under data.
 */
@Keep
data class CreatePaymentOrderData(
    val data: OrderData,
)
