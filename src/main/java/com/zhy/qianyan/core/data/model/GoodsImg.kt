package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Kept from shrinking; img and sort have no defaults, so callers must supply them.
 */
@Keep
data class GoodsImg(
    val id: Int? = null,

    @JsonFieldName("goods_id")
    val goodsId: Int? = null,

    val img: String,
    val sort: Int,
    val type: Int? = null,
)
