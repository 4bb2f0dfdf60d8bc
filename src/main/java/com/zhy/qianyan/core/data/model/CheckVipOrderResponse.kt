package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class CheckVipOrderResponse(
    @b_2("id")
    val id: Int,
    @b_2("order_code")
    val orderCode: String,
    @b_2("tp_type")
    val type: Int
) : ReminderResponse()
