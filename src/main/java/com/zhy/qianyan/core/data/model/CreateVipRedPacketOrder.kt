/*
 * Holds a created VIP red-packet order as Gson maps it from snake_case JSON keys; payResult keeps
 * its camelCase key and is nullable.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CreateVipRedPacketOrder(
    val id: Int,
    @SerializedName("order_code") val orderCode: String,
    @SerializedName("tp_type") val tpType: Int,
    @SerializedName("good_id") val goodId: String,
    @SerializedName("prepay_json") val prepayJson: String,
    val payResult: VipAndBalanceChange?
)
