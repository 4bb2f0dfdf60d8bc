/*
 * Reply to a VIP order check that extends ReminderResponse, mapping the snake_case keys id,
 * order_code and tp_type.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CheckVipOrderResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("order_code")
    val orderCode: String,
    @SerializedName("tp_type")
    val type: Int
) : ReminderResponse()
