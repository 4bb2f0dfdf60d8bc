/*
 * Wraps a list of MyClubItem entries read from the JSON key result.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ClubMyListResponse(
    val result: List<MyClubItem>
):QianyanResponse()
