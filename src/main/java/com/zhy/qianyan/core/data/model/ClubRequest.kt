/*
 * Serializes club fields under snake_case keys, and icon is a var so it can be replaced after
 * construction.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * When omitted, joinType defaults to 0 and clubId to null.
 */
@Keep
data class ClubRequest(
    @SerializedName("club_name") val clubName:String,
    var icon:String,
    @SerializedName("tag_id")val tagId:Int,
    @SerializedName("sub_tag") val subTag:String?,
    val declaration:String,
    val notice:String?,
    @SerializedName("leave_flag")val leaveFlag:Int?,
    @SerializedName("join_type")val joinType:Int? = 0,
    @SerializedName("club_id") val clubId:Int? = null
)
