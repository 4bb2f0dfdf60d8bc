package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import b.m.e.d0.b_2

/**
 * queryTime defaults to null, so a request can omit it.
 */
@Keep
data class StarFansListRequest(
    @b_2("p") val page: Int,
    @b_2("rn") val pageSize: Int,
    val starId: Int,
    val orderType: Int,
    val queryTime: Long? = null
)
