/*
 * Carries the goods list of a query as a QianyanResponse subclass.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GoodsResponse(
    val goods: List<Goods>,
) : QianyanResponse()
