package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 支付宝实名认证的姓名与证件号.
 */
@Keep
data class GetAlipayCertVerifyIdParam(
    val certName: String,
    val certNo: String,
)
