/*
 * One VIP price option; plain class, so equality is by reference.
 */
package com.zhy.qianyan.im.bean

class VipPriceBean(
    val type: Int,
    val price: Int,
    val originalPrice: Int,
    val recommend: Int,
    val content: String,
    val giveGrowup: Int, //赠送成长值
    val givePurse: Int
)
