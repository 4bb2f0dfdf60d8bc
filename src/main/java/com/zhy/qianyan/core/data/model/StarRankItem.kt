/*
 * One star's ranking entry as Gson parses it; charmValue, isFans and rankEndTime are var, so they
 * can change after parsing, and rankEndTime may be null.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarRankItem(
    val rank: Int,
    @SerializedName("rank_up_down")
    val rankUpDown: Int,
    @SerializedName("charm_value")
    var charmValue: Int,
    @SerializedName("star_id")
    val starId: Int,
    val nickname: String,
    @SerializedName("avtar")
    val avatar: String,
    @SerializedName("cover_img")
    val coverImage: String,
    var isFans: Int,
    var rankEndTime: Long?
)
