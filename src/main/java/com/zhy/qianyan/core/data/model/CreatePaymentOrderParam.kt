package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 下单：description 为商品，paymentType 为支付方式，amount 为金额.
 */
@Keep
data class CreatePaymentOrderParam(
    val description: String,
    val paymentType: Int,
    val amount: Int,
)
