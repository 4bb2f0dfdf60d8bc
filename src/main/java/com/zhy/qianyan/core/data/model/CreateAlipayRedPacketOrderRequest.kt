package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

/**
 * rmb and totalNum are plain Ints with no range check here.
 */
@Keep
data class CreateAlipayRedPacketOrderRequest(
    val rmb: Int,
    @b_2("total_num")
    val totalNum: Int,
    val content: String,
    @b_2("channel_id")
    val channelId: String,
    @b_2("im_type")
    val imType: Int,
    @b_2("im_id")
    val imId: Int
)
