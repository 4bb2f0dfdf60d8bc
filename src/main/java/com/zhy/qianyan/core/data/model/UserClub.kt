/*
 * Holds a single club name, read from the JSON key club_name.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UserClub(
    @SerializedName("club_name")
    val clubName: String
)
