/*
 * Holds the list of ClubItem entries read from the JSON key clubs.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ClubListResponse (
    val clubs:List<ClubItem>
):QianyanResponse()
