package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 一个糖豆洞.
 */
@Keep
data class CandyHole(
    val num: Int = 0,
)
