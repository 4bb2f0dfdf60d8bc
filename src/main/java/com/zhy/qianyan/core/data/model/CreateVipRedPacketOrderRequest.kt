/*
 * Body sent to create a VIP red-packet order; Gson writes most properties under snake_case keys,
 * while rmb keeps its own name.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CreateVipRedPacketOrderRequest(
    @SerializedName("good_id") val goodId: String,
    val rmb: Int,
    @SerializedName("tp_type") val tpType: Int,
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("im_type") val imType: Int,
    @SerializedName("im_id") val imId: Int,
)
