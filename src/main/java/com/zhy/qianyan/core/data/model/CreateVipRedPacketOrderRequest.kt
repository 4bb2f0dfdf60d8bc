package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName

import androidx.annotation.Keep

/**
 * Kept intact through shrinking so the annotated keys still match the request.
 */
@Keep
data class CreateVipRedPacketOrderRequest(
    @JsonFieldName("good_id") val goodId: String,
    val rmb: Int,
    @JsonFieldName("tp_type") val tpType: Int,
    @JsonFieldName("channel_id") val channelId: String,
    @JsonFieldName("im_type") val imType: Int,
    @JsonFieldName("im_id") val imId: Int,
)
