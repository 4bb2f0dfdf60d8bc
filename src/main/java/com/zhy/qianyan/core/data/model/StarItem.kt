/*
 * Gson-mapped entry of a star list; the JSON key id fills starId, and isFans is var so it can
 * change without rebuilding the item.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarItem(
    @SerializedName("id")
    val starId: Int,
    val nickname: String,
    @SerializedName("avtar")
    val avatar: String,
    @SerializedName("charm_value")
    val charmValue: Int,
    var isFans: Int,
    @SerializedName("if_ranking")
    val isRanking: Int
)
