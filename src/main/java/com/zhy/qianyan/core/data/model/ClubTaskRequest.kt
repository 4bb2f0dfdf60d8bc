package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The club whose task ranking is asked for.
 */
@Keep
data class ClubTaskRequest(
    @SerializedName("club_id")
    val clubId: Int
)
