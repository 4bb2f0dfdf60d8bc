/*
 * Describes one piece item read from JSON by Gson, with small and large image strings, an optional
 * share icon and timestamps.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

import java.util.Date

/**
 * JSON key val, a Kotlin keyword, lands in value; num stays null when its key is absent.
 */
@Keep
data class Piece(
    @SerializedName("p_id")
    val pId: Int,
    val name: String,
    val icon: String,
    @SerializedName("share_icon")
    val shareIcon: String?,
    @SerializedName("img_s")
    val imageSmall: String,
    @SerializedName("img_l")
    val imageLarge: String,
    @SerializedName("val")
    val value: Int,
    val type: Int,
    @SerializedName("create_time")
    val createTime: Date?,
    @SerializedName("modify_time")
    val modifyTime: Date?,
    val num: Int? = null
)
