/*
 * Extends QianyanResponse with an order code and the prepay_json value kept as a String.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CreateAlipayRedPacketOrderResponse(
    @SerializedName("order_code")
    val orderCode: String,
    @SerializedName("prepay_json")
    val prepayJson: String
) : QianyanResponse()
