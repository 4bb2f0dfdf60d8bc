package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

@Keep
data class TopicPKInfo(
    val id: Int,
    @b_2("competeBackImg") val background: String,
    val showPlacesType: Int,
    val showPlacesIndex: Int,
    @b_2("competeTitle") val title: String,
    val endTime: String,
    @b_2("qbVal") val price: Int,
    @b_2("showBonusQB") val prizePool: Int,
    @b_2("roptionId") val redId: Int,
    @b_2("boptionId") val blueId: Int,
    @b_2("roptionContent") val redContent: String,
    @b_2("boptionContent") val blueContent: String,
    @b_2("reserVoteCount") val redVoteCount: Int,
    @b_2("buserVoteCount") val blueVoteCount: Int,
    val state: Int
)
