package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 集市下单: the goods (comma-separated ids), how they are paid (payType, amount, an optional
 * coupon and pay channel) and what the order carries (remark, attached info, an earlier order,
 * ext); a skin order also names the buyer, its level, device and VIP state.
 */
@Keep
data class CreateMarketOrderRequest(
    val goodIds: String? = null,
    val payType: Int? = null,
    val amount: Int = 0,
    val couponId: Int? = null,
    val mode: Int = 0,
    val channelId: String? = null,
    val remark: String? = null,
    val attachedInfo: Int? = null,
    val orderId: String? = null,
    val ext: String? = null,
    val level: Int? = null,
    val userId: Int? = null,
    val deviceId: String? = null,
    val todayVipEndTime: String? = null,
    val vipTime: Int? = null,
    val developmentValue: String? = null,
    val icon: String? = null,
)
