package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * Club summary; unlike ClubItem, no field carries an @SerializedName key name.
 */
@Keep
data class ClubInfo(
    val clubId: Int,
    val clubName: String,
    val icon: String,
    val opadminId: Int,
)
