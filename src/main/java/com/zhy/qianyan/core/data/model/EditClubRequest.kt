/*
 * Request body sending a list of club users under key club_users.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditClubRequest(
    @SerializedName("club_users")
    val clubsers: List<ClubUser>
)
