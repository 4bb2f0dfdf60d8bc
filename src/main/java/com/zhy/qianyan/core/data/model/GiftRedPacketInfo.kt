/*
 * Describes a gift red packet's state, gift, owner and totals, using JSON keys that match the
 * property names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * status is the only field declared nullable, so readers must handle it being absent.
 */
@Keep
data class GiftRedPacketInfo(
    val redStatus: Int,
    val overdue: Int,
    val giftId: Int,
    val giftImg: String,
    val giftTitle: String,
    val ownerId: Int,
    val owner: String,
    val ownerImg: String,
    val title: String,
    val receiverRed: Int,
    val content: String,
    val redNum: Int,
    val totalPrice: Int,
    val times: Int,
    val own: Int,
    val status: Int?,
)
