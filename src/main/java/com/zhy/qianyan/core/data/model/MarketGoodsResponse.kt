/*
 * Holds the market's goods and their tags, parsed as a QianyanResponse subtype.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class MarketGoodsResponse(
    val goods: List<Good>,
    val goodsTags: List<GoodsTag>
) : QianyanResponse()
