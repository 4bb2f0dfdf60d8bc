/*
 * Maps a club ranking reply: the ranked clubs, a my_club entry that may be null, and
 * weekRank_endTime as a Long.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ClubRankListResponse(
    @SerializedName("club_ranks") val ranks:List<RankClubItem>,
    @SerializedName("my_club") val myClub: RankClubItem?,
    @SerializedName("weekRank_endTime") val weekRankEndTime:Long
):QianyanResponse()
