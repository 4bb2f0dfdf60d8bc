package com.zhy.qianyan.pay.vip.bean

/**
 * 提交支付结果
 */
data class VIPOrderCommitResult(
    val return_code: Int,
    val return_msg: String,
    val order_code: String,
    val id: Int,
    val tp_type: Int,
    val lvl_up: Int,
    val reminder_type: Int,
    val val_add: Int,
    val reminder_msg: String,
    val val_array: String
)
