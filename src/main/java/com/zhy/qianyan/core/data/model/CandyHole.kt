package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 一个糖豆洞: its id (taken by candy/gain and candy/steal), the candies in it and the
 * milliseconds left until they can be taken.
 */
@Keep
data class CandyHole(
    val id: Int = 0,
    val num: Int = 0,
    val leftTime: Long = 0,
)
