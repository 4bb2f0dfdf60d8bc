package com.zhy.qianyan.pay.vip.bean

/**
 * 获取订单信息
 */
data class VIPOrder(
    val good_id: String,
    val id: Int,
    val order_code: String,
    val prepay_json: String,
    val return_code: Int,
    val return_msg: String,
    val tp_type: Int
)
