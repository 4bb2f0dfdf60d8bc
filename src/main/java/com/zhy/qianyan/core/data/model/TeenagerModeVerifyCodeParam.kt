package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 少年模式验证验证码参数
 */
@Keep
data class TeenagerModeVerifyCodeParam(
    val verifyCode: String,
)
