package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 礼物列表的一页.
 */
@Keep
data class GetGiftListParam(
    val type: Int,
    val pageIndex: Int,
    val pageSize: Int,
)
