/*
 * Nullable created order carried in the shared QianyanResponse envelope.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class CreateVipRedPacketOrderResponse(
    val result: CreateVipRedPacketOrder?
) : QianyanResponse()
