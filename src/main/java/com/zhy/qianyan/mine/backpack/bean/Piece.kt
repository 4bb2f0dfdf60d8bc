/*
 * Gson-mapped backpack item. The JSON key "val" maps to value because val is a Kotlin keyword, and
 * both timestamps may be null.
 */
package com.zhy.qianyan.mine.backpack.bean

import com.google.gson.annotations.SerializedName

data class Piece(
    val p_id: Int,  //背包礼物id
    val name: String,   //礼物名称
    val icon: String,   //礼物图标
    val share_icon: String,
    val img_s: String,  //礼物动画序列帧
    val img_l: String,  //礼物动画大图
    @SerializedName("val")
    val value: Int, //礼物值
    val type: Int,
    val create_time: String?,
    val modify_time: String?,
    val num: Int  //礼物数量
)
