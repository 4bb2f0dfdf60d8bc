package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

@Keep
data class TalkCompetition(
    val id: Int,
    @field:JsonFieldName("competeBackImg") val background: String,
    val showPlacesType: Int,
    val showPlacesIndex: Int,
    @field:JsonFieldName("competeTitle") val talkTitle: String,
    val endTime: String,
    val qbVal: Int,
    @field:JsonFieldName("payNewcoinUnit") val payNewCoinUnit: Int,
    @field:JsonFieldName("payNewcoinVal") val payNewCoinVal: Double,
    val showBonusQB: Int,
    @field:JsonFieldName("roptionId") val redId: Int,
    @field:JsonFieldName("roptionContent") val redTitle: String,
    @field:JsonFieldName("ruserVoteCount") val redVoteCount: Int,
    @field:JsonFieldName("boptionId") val blueId: Int,
    @field:JsonFieldName("boptionContent") val blueTitle: String,
    @field:JsonFieldName("buserVoteCount") val blueVoteCount: Int,
    val state: Int
)
