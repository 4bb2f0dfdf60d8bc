/*
 * Paging and filter parameters for a goods query, sent under the short keys p, rn and col_id.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
/**
 * page, pageSize and goodsName have no defaults, so callers must pass them, even goodsName as
 * null.
 */
@Keep
data class GoodsRequest(
    @SerializedName("p")
    val page: Int,

    @SerializedName("rn")
    val pageSize: Int,

    @SerializedName("col_id")
    val type: Int? = null,

    @SerializedName("goods_name")
    val goodsName: String?,

    @SerializedName("goods_tag_id")
    val goodsTagId: Int? = null,
)
