package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class SimpleGroupMember(
    @field:b_2("user_id")
    val userId: Int
)
