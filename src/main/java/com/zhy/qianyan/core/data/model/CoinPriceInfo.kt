package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * recommend is the only mutable field, so it can change after parsing.
 */
@Keep
data class CoinPriceInfo(
    val projectId: String, // 商品ID
    val price: Double, // 人民币价格
    val originalPrice: Double, // 商品原价
    val purse: Double, // 币量
    var recommend: Int, // 是否推荐
    val giveParam: GiveParam, // 加赠参数
    val cornerMark: String, // 商品角标文案
    val cornerType: Int, // 角标类型
    val coinUnit: Int,

)
