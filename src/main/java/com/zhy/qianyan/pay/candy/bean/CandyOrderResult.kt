/*
 * Carries a candy order reply: return code, message and a balance.
 */
package com.zhy.qianyan.pay.candy.bean

data class CandyOrderResult(
    val return_code:Int,
    val return_msg:String,
    val balance:Int
)
