package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Kept so code shrinking cannot strip or rename it. payResult is nullable, so callers must handle
 * a missing value.
 */
@Keep
data class ChargeVipResponse(
    @JsonFieldName("id")
    val id: Int,
    @JsonFieldName("order_code")
    val orderCode : String,
    @JsonFieldName("tp_type")
    val type: Int,
    @JsonFieldName("good_id")
    val goodsId: String,
    @JsonFieldName("prepay_json")
    val payJson: String,
    val payResult: VipAndBalanceChange?
) : QianyanResponse()
