/*
 * Holds one page of fans, an optional captain entry, a queryTime and the total count.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class StarFansListResponse(
    val result: List<StarFansItem>,
    val captainInfo: StarFansItem?,
    val queryTime: Long,
    val total: Int
) : QianyanResponse()
