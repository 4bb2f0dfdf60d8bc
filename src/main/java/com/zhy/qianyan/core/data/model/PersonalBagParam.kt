package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 背包的查询.
 */
@Keep
data class PersonalBagParam(
    val ids: List<Int>,
    val pageNo: Int,
    val pageSize: Int,
    val category: Int,
)
