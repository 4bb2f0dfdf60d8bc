package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class CheckInviteCodeParam(
    @b_2("inviteCode")
    val code: String,
    val type: Int
)
