package com.zhy.qianyan.core.data.model

import T4.b_2
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SimpleClubInfoData(
    val data: SimpleClubInfo?,
    val imClub: SimpleImClubInfo?,
    @field:b_2("visitorStatus")
    val status: Int
) : Parcelable
