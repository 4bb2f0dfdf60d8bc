package com.zhy.qianyan.core.data.model

import T4.JsonFieldName

import androidx.annotation.Keep

/**
 * trans_id and candy_num map to camelCase. userinfo keeps its name.
 */
@Keep
data class BarrageItem(
    @JsonFieldName("trans_id")
    val transId: Int,
    val content: String,
    @JsonFieldName("candy_num")
    val candyNum: Int,
    val userinfo: User
)
