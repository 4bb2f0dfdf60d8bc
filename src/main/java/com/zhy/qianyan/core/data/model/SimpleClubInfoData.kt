/*
 * Wraps a nullable club summary and nullable imClub info, with status read from the JSON key
 * visitorStatus.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SimpleClubInfoData(
    val data: SimpleClubInfo?,
    val imClub: SimpleImClubInfo?,
    @field:SerializedName("visitorStatus")
    val status: Int
) : Parcelable
