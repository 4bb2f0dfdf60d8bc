package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 分页；last 为上一页最后一条的位置.
 */
@Keep
data class PageRequest(
    val page: Int,
    val size: Int,
    val last: Long? = null,
)
