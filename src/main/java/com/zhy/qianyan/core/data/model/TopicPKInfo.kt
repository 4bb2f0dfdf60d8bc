/*
 * Holds one contest parsed by Gson, with SerializedName mapping the server's keys onto shorter
 * property names. The red and blue sides each carry an id, content text and vote count, and
 * endTime stays a raw string.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming these properties, which Gson matches by name.
 */
@Keep
data class TopicPKInfo(
    val id: Int,
    @SerializedName("competeBackImg") val background: String,
    val showPlacesType: Int,
    val showPlacesIndex: Int,
    @SerializedName("competeTitle") val title: String,
    val endTime: String,
    @SerializedName("qbVal") val price: Int,
    @SerializedName("showBonusQB") val prizePool: Int,
    @SerializedName("roptionId") val redId: Int,
    @SerializedName("boptionId") val blueId: Int,
    @SerializedName("roptionContent") val redContent: String,
    @SerializedName("boptionContent") val blueContent: String,
    @SerializedName("reserVoteCount") val redVoteCount: Int,
    @SerializedName("buserVoteCount") val blueVoteCount: Int,
    val state: Int
)
