/*
 * Holds one ranked streamer entry parsed by Gson, where @SerializedName maps snake_case keys and
 * the "avtar" key onto Kotlin property names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * isFans has no annotation, so Gson reads it from a key spelled exactly isFans.
 */
@Keep
data class RecommendStarItem(
        val rank: Int,
        @SerializedName("rank_up_down")
        val rankUpDown: Int, // 名次升降

        @SerializedName("charm_value")
        val charmValue: Int, // 热度
        @SerializedName("star_id")
        val starId: Int, // 主播id
        val nickname: String, // 主播昵称
        @SerializedName("avtar")
        val avatar: String, // 主播头像
        @SerializedName("cover_img")
        val coverImage: String, // 主播封面

        val isFans: Int, // 是否是粉丝
)
