package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

/**
 * Open so it can be subclassed; type, unlike the other fields, has no b_2 annotation.
 */
@Keep
open class ClubListRequest(
    @b_2("p") val page: Int,
    @b_2("rn") val pageSize: Int,
    @b_2("tag_id") val tagId:Int?,
    @b_2("club_name") val clubName:String?,
    val type:Int?
)
