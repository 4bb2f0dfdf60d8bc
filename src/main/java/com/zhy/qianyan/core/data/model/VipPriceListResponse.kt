package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 会员价格.
 */
@Keep
data class VipPriceListResponse(
    val list: List<VipPrice> = emptyList(),
) : QianyanResponse()
