package com.zhy.qianyan.pay.coin.bean

/**
 * 记录订单提交结果的实体类
 *
 */
data class CoinOrderCommitResult(
    val return_code: Int,
    val return_msg: String,
    val id: Int,
    val order_code: String,
    val tp_type: Int
)
