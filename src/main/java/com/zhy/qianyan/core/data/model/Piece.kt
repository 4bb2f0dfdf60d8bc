package com.zhy.qianyan.core.data.model

import json.JsonFieldName

import androidx.annotation.Keep

import java.util.Date

/**
 * shareIcon and both timestamps are nullable. num defaults to null, so a Piece can be built
 * without a count.
 */
@Keep
data class Piece(
    @JsonFieldName("p_id")
    val pId: Int,
    val name: String,
    val icon: String,
    @JsonFieldName("share_icon")
    val shareIcon: String?,
    @JsonFieldName("img_s")
    val imageSmall: String,
    @JsonFieldName("img_l")
    val imageLarge: String,
    @JsonFieldName("val")
    val value: Int,
    val type: Int,
    @JsonFieldName("create_time")
    val createTime: Date?,
    @JsonFieldName("modify_time")
    val modifyTime: Date?,
    val num: Int? = null
)
