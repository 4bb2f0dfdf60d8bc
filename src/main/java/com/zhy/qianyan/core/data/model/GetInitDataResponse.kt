/*
 * Response carrying red dot and broadcast lists, parsed under their field names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GetInitDataResponse(
    val redDotList: List<RedDot>,
    val broadcastList: List<Broadcast>
) : QianyanResponse()
