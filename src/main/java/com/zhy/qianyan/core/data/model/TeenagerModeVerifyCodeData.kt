package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 少年模式验证码返回内容
 */
@Keep
data class TeenagerModeVerifyCodeData(
    val token: String
)
