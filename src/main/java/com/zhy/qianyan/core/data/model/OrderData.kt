package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 下单的结果：订单号与支付参数.
 */
@Keep
data class OrderData(
    val orderCode: String = "",
    val prepayJson: String = "",
)
