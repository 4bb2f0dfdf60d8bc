/*
 * Holds one club record read from JSON by Gson, with snake_case keys mapped onto camelCase
 * properties and a nested PersonalImClub object.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * imClub has no SerializedName, so its JSON key must be imClub exactly.
 */
@Keep
data class PersonalClub(
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("club_name")
    val clubName: String,
    val icon: String,
    val notice: String,
    val declaration: String,
    @SerializedName("opadmin_id")
    val opadminId: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("version_lvl")
    val versionLvl: Int,
    val imClub: PersonalImClub
)
