/*
 * Gson-mapped guard-list reply built on QianyanResponse; result and ifCaptain stay null when the
 * JSON omits them.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class StarGuardListResponse(
    @SerializedName("ifCaptain")
    val isCaptain: Int?,
    val result: List<StarGuardItem>?,
    val starCharmOpen: Int
) : QianyanResponse()
