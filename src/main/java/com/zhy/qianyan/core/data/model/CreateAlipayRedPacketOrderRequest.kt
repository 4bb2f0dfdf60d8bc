/*
 * Gson body for an Alipay red-packet order; four camelCase fields go out under snake_case keys,
 * while rmb and content keep theirs.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CreateAlipayRedPacketOrderRequest(
    val rmb: Int,
    @SerializedName("total_num")
    val totalNum: Int,
    val content: String,
    @SerializedName("channel_id")
    val channelId: String,
    @SerializedName("im_type")
    val imType: Int,
    @SerializedName("im_id")
    val imId: Int
)
