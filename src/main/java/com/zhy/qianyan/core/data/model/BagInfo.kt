/*
 * Describes one item held in the bag, parsed by Gson and made Parcelable by Parcelize, which
 * generates its write and read code.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * The JSON key val maps to personalVal, as val is a Kotlin keyword; the last three properties are
 * nullable vars.
 */
@Keep
@Parcelize
data class BagInfo(
    val pid: Int,
    val name: String,
    val icon: String,
    val shareicon: String,
    val imgs: String,
    val imgl: String,
    @SerializedName("val")
    val personalVal: Double,
    val type: Int,
    val num: Int,//该礼物持有数量
    val payunit: Int,//付款单位
    val paynum: Double,
    var lvlName: String? = null,
    var giftCoef: Int? = null,
    var sVIPGiftCoef: Int? = null
) : Parcelable
