package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Sent with short keys p and rn; goodsName has no default, so pass null explicitly.
 */
@Keep
data class GoodsRequest(
    @JsonFieldName("p")
    val page: Int,

    @JsonFieldName("rn")
    val pageSize: Int,

    @JsonFieldName("col_id")
    val type: Int? = null,

    @JsonFieldName("goods_name")
    val goodsName: String?,

    @JsonFieldName("goods_tag_id")
    val goodsTagId: Int? = null,
)
