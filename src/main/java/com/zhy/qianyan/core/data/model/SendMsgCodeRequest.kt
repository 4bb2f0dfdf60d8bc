package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 发短信验证码.
 */
@Keep
data class SendMsgCodeRequest(
    val phone: String,
)
