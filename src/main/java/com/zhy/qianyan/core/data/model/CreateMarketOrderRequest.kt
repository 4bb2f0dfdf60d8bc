package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 集市下单. A skin order names the buyer, its level, device and VIP state; a market order its
 * coupon, mode, pay channel, remark, attached info, an earlier order and ext.
 */
@Keep
class CreateMarketOrderRequest(
    val level: Int? = null,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("good_ids") val goodIds: String? = null,
    @SerializedName("pay_type") val payType: Int? = null,
    @SerializedName("pay_amount") val payAmount: Int = 0,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("today_vip_end_time") val todayVipEndTime: String? = null,
    @SerializedName("vip_time") val vipTime: Int? = null,
    @SerializedName("development_value") val developmentValue: String? = null,
    val icon: String? = null,
    @SerializedName("coupon_id") val couponId: Int? = null,
    val mode: Int = 0,
    @SerializedName("channel_id") val channelId: String? = null,
    val remark: String? = null,
    @SerializedName("attached_info") val attachedInfo: Int? = null,
    @SerializedName("order_id") val orderId: String? = null,
    val ext: String? = null,
)
