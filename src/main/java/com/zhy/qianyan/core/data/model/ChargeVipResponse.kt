/*
 * Gson model of the server's reply to a VIP charge order; it extends QianyanResponse and adds the
 * order code, goods id and prepay JSON.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * payResult has no SerializedName, so it maps by its own name and may be null.
 */
@Keep
data class ChargeVipResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("order_code")
    val orderCode : String,
    @SerializedName("tp_type")
    val type: Int,
    @SerializedName("good_id")
    val goodsId: String,
    @SerializedName("prepay_json")
    val payJson: String,
    val payResult: VipAndBalanceChange?
) : QianyanResponse()
