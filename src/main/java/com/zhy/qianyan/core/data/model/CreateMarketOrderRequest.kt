package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 集市下单.
 */
@Keep
class CreateMarketOrderRequest(
    val level: Int?,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("good_ids") val goodIds: String,
    @SerializedName("pay_type") val payType: Int,
    @SerializedName("pay_amount") val payAmount: Int,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("today_vip_end_time") val todayVipEndTime: String?,
    @SerializedName("vip_time") val vipTime: Int?,
    @SerializedName("development_value") val developmentValue: String?,
    val icon: String?,
)
