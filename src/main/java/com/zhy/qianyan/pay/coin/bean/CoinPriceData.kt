/*
 * Carries an API response holding the user's coin count and a list of coin purchase options,
 * extending BaseApiBean.
 */
package com.zhy.qianyan.pay.coin.bean

import com.zhy.qianyan.bean.BaseApiBean

/**
 * 金币价格相关数据
 *
 */
data class CoinPriceData(
    val my_coin_num: Int,
    val dataList: List<CoinPriceBean>,
) : BaseApiBean() {
    /**
     * One coin price option; original_price, recommend and corner_mark are var, so they can be
     * changed after the object is built.
     */
    data class CoinPriceBean(
        val project_id: String,
        val hw_project_id: String,
        val price: Int,
        var original_price: Int,
        val purse: Int,
        var recommend: Int,
        val give_type: Int,
        val give_val: Int,
        var corner_mark: String,
        val corner_type: Int,
    )
}
