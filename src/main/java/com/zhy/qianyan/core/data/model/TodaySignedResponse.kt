/*
 * Carries whether the user signed today, plus an integer user type.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TodaySignedResponse(
    val isTodaySigned: Boolean,
    val userType: Int
) : QianyanResponse()
