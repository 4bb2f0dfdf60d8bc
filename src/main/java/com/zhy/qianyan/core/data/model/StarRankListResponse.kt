/*
 * Rank list response holding the star_ranks entries, an end_time value and an Int starCharmOpen
 * field.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarRankListResponse(
    @SerializedName("star_ranks")
    val list: List<StarRankItem>,
    @SerializedName("end_time")
    val endTime: Long,
    val starCharmOpen: Int
) : QianyanResponse()
