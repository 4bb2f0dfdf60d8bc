/*
 * Wraps a single ClubItem read from the JSON key club.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ClubResponse(
    val club:ClubItem
) :QianyanResponse()
