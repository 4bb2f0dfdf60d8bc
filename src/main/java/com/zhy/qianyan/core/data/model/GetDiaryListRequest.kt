package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The query of GET diary, in the order DiaryPagingSource passes it: page, page size, user, two
 * optional ids, the time of the first page and a last flag. Null values are left out.
 */
@Keep
data class GetDiaryListRequest(
    @SerializedName("p")
    val dataType: Int,
    @SerializedName("rn")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("start_date")
    val startDate: Int?,
    @SerializedName("end_date")
    val endDate: Int?,
    @SerializedName("time_order")
    val timeOrder: Long? = null,
    @SerializedName("color_direction")
    val colorDirection: Int = 0,
)
