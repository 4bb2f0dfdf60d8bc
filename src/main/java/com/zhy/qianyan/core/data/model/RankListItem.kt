package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class RankListItem(
    val rank: Int,
    val name: String,
    @JsonFieldName("rank_base") val rankBase: Int,
    val fans: Int,
    val invite: Int,
    val buys: Int,
    val srank: Int,
    @JsonFieldName("suffix_rank") val suffixRank: Int,
)
