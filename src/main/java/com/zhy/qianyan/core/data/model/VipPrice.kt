package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * One VIP plan of the price list. Prices are in yuan; discountPrice is taken off when the
 * discountNumber 糖豆 are paid with it. recommend 1 marks the highlighted plan.
 */
@Keep
data class VipPrice(
    val id: Int = 0,
    val type: Int = 0,
    val vipNum: Int = 0,
    val content: String = "",
    val price: Int = 0,
    val originalPrice: Int = 0,
    val discountPrice: Int = 0,
    val discountNumber: Int = 0,
    val giveGrowup: Int = 0,
    val cornerMark: String = "",
    val cornerType: Int = 0,
    var recommend: Int = 0,
)
