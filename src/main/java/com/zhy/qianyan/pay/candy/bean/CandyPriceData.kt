/*
 * Models the candy price list reply: return status, the user's candy and coin counts, a count, and
 * the candy products on offer, each carrying its own selection flag.
 */
package com.zhy.qianyan.pay.candy.bean

import com.google.gson.annotations.SerializedName

data class CandyPriceData(
    val return_code:Int,
    val return_msg:String,
    val my_candy_num:Int,
    val my_coin_num:Int,
    val count:Int,
    val candy_products:List<CandyPriceBean>
) {
    /**
     * isSelected is a mutable var that starts false, so selection can be toggled on a parsed item
     * in place.
     */
    data class CandyPriceBean(
        val id:Int,
        val candy_num:Int,
        @SerializedName("val")
        val price:Int,
        val create_time:String,
        //优惠
        val give_num:Int,
        var isSelected:Boolean=false
    )
}
