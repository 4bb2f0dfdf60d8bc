/*
 * Holds one ranking row parsed by Gson, mapping JSON keys rank_base and suffix_rank to camelCase
 * properties.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class RankListItem(
    val rank: Int,
    val name: String,
    @SerializedName("rank_base") val rankBase: Int,
    val fans: Int,
    val invite: Int,
    val buys: Int,
    val srank: Int,
    @SerializedName("suffix_rank") val suffixRank: Int,
)
