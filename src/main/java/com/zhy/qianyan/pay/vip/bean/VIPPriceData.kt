/*
 * Holds a VIP price response made of an Int flag and a list of Price entries; each Price's
 * recommend field is the only mutable one.
 */
package com.zhy.qianyan.pay.vip.bean

import com.zhy.qianyan.bean.BaseApiBean

data class VIPPriceData(
    val first: Int,
    val priceList: List<Price>
) : BaseApiBean() {
    data class Price(
        val type: Int,
        val hw_project_id: String,
        val price: Int,
        val originalPrice: Int,
        var recommend: Int,
        val content: String,
        val giveGrowup: Int,
        val givePurse: Int,
        val corner_mark: String,
        val corner_type: Int,
        val vip_num: Int
    )
}
