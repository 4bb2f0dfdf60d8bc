package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 支付宝实名校验的授权结果.
 */
@Keep
data class AlipayVerifyParam(
    val authCode: String,
    val authToken: String,
)
