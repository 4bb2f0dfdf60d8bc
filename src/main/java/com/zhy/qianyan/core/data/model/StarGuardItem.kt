/*
 * Gson-mapped row of a star's guard list; @SerializedName maps JSON keys such as charm_value, and
 * charmValue is var so it can change after parsing.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarGuardItem(
    val id: String,
    @SerializedName("user_id")
    val userId: Int,
    val rank: Int,
    @SerializedName("charm_value")
    var charmValue: Int,
    @SerializedName("star_id")
    val starId: Int,
    val nickname: String,
    @SerializedName("avtar")
    val avatar: String,
    @SerializedName("role_type")
    val roleType: Int
)
