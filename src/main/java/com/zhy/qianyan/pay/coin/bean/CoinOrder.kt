package com.zhy.qianyan.pay.coin.bean

/**
 * 支付需要的订单信息
 */
data class CoinOrder(
    val good_id: String,
    val id: Int,
    val order_code: String,
    val prepay_json: String,
    val return_code: Int,
    val return_msg: String,
    val tp_type: Int
)
