package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 注册或更新资料的回复.
 */
@Keep
data class RegisterResponse(
    val userId: Int = 0,
) : ReminderResponse()
