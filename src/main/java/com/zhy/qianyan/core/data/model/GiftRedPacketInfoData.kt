/*
 * Pairs a red packet's details with its receivers, read from the keys list and data.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GiftRedPacketInfoData(
    val list: List<GiftRedPacketReceiver>,
    val data: GiftRedPacketInfo,
)
