/*
 * Holds one item record read from JSON with Gson. Each property takes the value of the key with
 * the same name, or of the key given in @SerializedName, such as "val" for value, a word Kotlin
 * reserves. The record carries prices, counts, skin and theme ids and display text, and only the
 * two member prices may be null.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Good(
    val id: Int,//ID
    val name: String,//名称
    val icon: String,//图标
    val img: String,//图片
    @SerializedName("val")
    val value: Int,//价值
    val cost: Int,//花费
    val num: Int,
    val desc: String,//说明
    val type: Int,
    val mode: Int,
    @SerializedName("privilege_type")
    val privilegeType: Int,
    @SerializedName("privilege_type_desc")
    val privilegeTypeDesc: String,
    @SerializedName("col_id")
    val colId: Int,//收集品ID,
    @SerializedName("create_time")
    val createTime: String,
    val my: Int,//我的道具数量
    val discount: Int,
    //皮肤相关字段
    @SerializedName("skin_id")
    val skinId: Int,
    @SerializedName("theme_id")
    val themeId: Int,
    @SerializedName("in_use")
    val inUse: Int,
    @SerializedName("market_price")
    val marketPrice: Int,
    @SerializedName("corner_marker")
    val cornerMarker: String,
    @SerializedName("vip_newcoin_val")
    val vipPrice: Double?,
    @SerializedName("svip_newcoin_val")
    val sVipPrice: Double?,
    val recommendation: String,//推荐语
    @SerializedName("expire_param")
    val expireParam: Int,
    @SerializedName("pay_newcoin_unit")
    val newCoinPayUnit: Int,
    @SerializedName("pay_newcoin_val")
    val newCoinValue: Double
)
