package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

/**
 * prepayJson stays a raw String and is not parsed here.
 */
@Keep
data class CreateAlipayRedPacketOrderResponse(
    @b_2("order_code")
    val orderCode: String,
    @b_2("prepay_json")
    val prepayJson: String
) : QianyanResponse()
