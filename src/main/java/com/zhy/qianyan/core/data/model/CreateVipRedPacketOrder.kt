package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName

import androidx.annotation.Keep

/**
 * Kept from shrinking; payResult is nullable, so callers must handle its absence.
 */
@Keep
data class CreateVipRedPacketOrder(
    val id: Int,
    @JsonFieldName("order_code") val orderCode: String,
    @JsonFieldName("tp_type") val tpType: Int,
    @JsonFieldName("good_id") val goodId: String,
    @JsonFieldName("prepay_json") val prepayJson: String,
    val payResult: VipAndBalanceChange?
)
