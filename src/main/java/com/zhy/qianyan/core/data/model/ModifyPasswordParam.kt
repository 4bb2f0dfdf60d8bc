package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 修改密码.
 */
@Keep
data class ModifyPasswordParam(
    val password: String,
    val newPassword: String?,
    val confirmPassword: String?,
)
