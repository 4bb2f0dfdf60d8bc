/*
 * Wraps RecommendClubItem entries read from the JSON key result, extending QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ClubRecommendListResponse(
    val result: List<RecommendClubItem>
):QianyanResponse()
