package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Open so it can be subclassed; type, unlike the other fields, has no @SerializedName annotation.
 */
@Keep
open class ClubListRequest(
    @SerializedName("p") val page: Int,
    @SerializedName("rn") val pageSize: Int,
    @SerializedName("tag_id") val tagId:Int?,
    @SerializedName("club_name") val clubName:String?,
    val type:Int?
)
