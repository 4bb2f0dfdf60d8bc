/*
 * Holds one talk competition as Gson parses it from JSON: a titled contest between a red option
 * and a blue option, each with its own id, text and vote count.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TalkCompetition(
    val id: Int,
    @field:SerializedName("competeBackImg") val background: String,
    val showPlacesType: Int,
    val showPlacesIndex: Int,
    @field:SerializedName("competeTitle") val talkTitle: String,
    val endTime: String,
    val qbVal: Int,
    @field:SerializedName("payNewcoinUnit") val payNewCoinUnit: Int,
    @field:SerializedName("payNewcoinVal") val payNewCoinVal: Double,
    val showBonusQB: Int,
    @field:SerializedName("roptionId") val redId: Int,
    @field:SerializedName("roptionContent") val redTitle: String,
    @field:SerializedName("ruserVoteCount") val redVoteCount: Int,
    @field:SerializedName("boptionId") val blueId: Int,
    @field:SerializedName("boptionContent") val blueTitle: String,
    @field:SerializedName("buserVoteCount") val blueVoteCount: Int,
    val state: Int
)
