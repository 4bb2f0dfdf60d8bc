package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 少年模式设置密码参数
 */
@Keep
data class TeenagerModeSetPasswordParam(
    val password: String,
    val token: String?
)
