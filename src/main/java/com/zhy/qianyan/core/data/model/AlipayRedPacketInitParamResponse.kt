package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 支付宝红包的初始参数.
 */
@Keep
class AlipayRedPacketInitParamResponse(
    val result: AlipayRedPacketInitParam? = null
) : QianyanResponse()

/**
 * aliBindFlag 0: no Alipay account bound yet. content is the default greeting; remainAmount is
 * what may still be sent on remainDate (yyyy-MM-dd), limitAmount the daily cap in yuan.
 */
@Keep
data class AlipayRedPacketInitParam(
    val aliBindFlag: Int,
    val content: String,
    val remainAmount: Int,
    val limitAmount: Int,
    val remainDate: String,
)
