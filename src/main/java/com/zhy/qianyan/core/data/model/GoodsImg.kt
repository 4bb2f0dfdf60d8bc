/*
 * Image entry of a goods item, deserialized by Gson with goods_id mapped to goodsId.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
/**
 * Keep stops shrinkers from renaming fields that Gson matches by reflection.
 */
@Keep
data class GoodsImg(
    val id: Int? = null,

    @SerializedName("goods_id")
    val goodsId: Int? = null,

    val img: String,
    val sort: Int,
    val type: Int? = null,
)
