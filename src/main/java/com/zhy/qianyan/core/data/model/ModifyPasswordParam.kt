package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 修改密码: the new password, with the phone and its SMS code for a reset (none for the signed-in
 * account's own change).
 */
@Keep
data class ModifyPasswordParam(
    val password: String,
    val phone: String?,
    val code: String?,
)
