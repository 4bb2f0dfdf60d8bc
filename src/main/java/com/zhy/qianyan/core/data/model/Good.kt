package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep

@Keep
data class Good(
    val id: Int,//ID
    val name: String,//名称
    val icon: String,//图标
    val img: String,//图片
    @JsonFieldName("val")
    val value: Int,//价值
    val cost: Int,//花费
    val num: Int,
    val desc: String,//说明
    val type: Int,
    val mode: Int,
    @JsonFieldName("privilege_type")
    val privilegeType: Int,
    @JsonFieldName("privilege_type_desc")
    val privilegeTypeDesc: String,
    @JsonFieldName("col_id")
    val colId: Int,//收集品ID,
    @JsonFieldName("create_time")
    val createTime: String,
    val my: Int,//我的道具数量
    val discount: Int,
    //皮肤相关字段
    @JsonFieldName("skin_id")
    val skinId: Int,
    @JsonFieldName("theme_id")
    val themeId: Int,
    @JsonFieldName("in_use")
    val inUse: Int,
    @JsonFieldName("market_price")
    val marketPrice: Int,
    @JsonFieldName("corner_marker")
    val cornerMarker: String,
    @JsonFieldName("vip_newcoin_val")
    val vipPrice: Double?,
    @JsonFieldName("svip_newcoin_val")
    val sVipPrice: Double?,
    val recommendation: String,//推荐语
    @JsonFieldName("expire_param")
    val expireParam: Int,
    @JsonFieldName("pay_newcoin_unit")
    val newCoinPayUnit: Int,
    @JsonFieldName("pay_newcoin_val")
    val newCoinValue: Double
)
