/*
 * Gift entry with price, exchange and image fields; num and state are mutable, defaulting to 0 and
 * false, while every other field is read-only.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GiftInfo(
    val id: Int,
    val giftName: String,
    val giftType: Int,
    val payNum: Double,
    val payType: Int,
    val exchangeVal: Int,
    val exchangeSVIPCoef: Double,
    val addObjVal: Int,
    val rebateNum: Float,
    val icon: String,
    val shareIcon: String,
    val imgS: String,
    val imgL: String,
    var num: Int = 0,
    var state: Boolean = false,
)
