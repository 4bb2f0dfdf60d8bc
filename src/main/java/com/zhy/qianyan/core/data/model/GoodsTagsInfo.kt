/*
 * Goods tags split into virtual and entity lists, keyed by property name.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GoodsTagsInfo(
    val virtualGoodsTags: List<GoodsTag>,
    val entityGoodsTags: List<GoodsTag>,
)
