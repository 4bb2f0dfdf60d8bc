package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

/**
 * Only icon is mutable; joinType defaults to 0 and clubId to null.
 */
@Keep
data class ClubRequest(
    @b_2("club_name") val clubName:String,
    var icon:String,
    @b_2("tag_id")val tagId:Int,
    @b_2("sub_tag") val subTag:String?,
    val declaration:String,
    val notice:String?,
    @b_2("leave_flag")val leaveFlag:Int?,
    @b_2("join_type")val joinType:Int? = 0,
    @b_2("club_id") val clubId:Int? = null
)
