package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** 一条千币或糖豆明细: payUnit 1 is candy, else coin; type 1 is income. */
@Keep
data class CoinInfo(
    val content: String,
    @SerializedName("create_time")
    val createTime: String,
    val payUnit: Int,
    val type: Int,
    val newcoinNum: Double,
)
