package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

/**
 * Only myClub may be null; weekRankEndTime is a non-null Long.
 */
@Keep
data class ClubRankListResponse(
    @b_2("club_ranks") val ranks:List<RankClubItem>,
    @b_2("my_club") val myClub: RankClubItem?,
    @b_2("weekRank_endTime") val weekRankEndTime:Long
):QianyanResponse()
