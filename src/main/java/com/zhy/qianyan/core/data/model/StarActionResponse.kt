/*
 * Extends QianyanResponse with the integer result returned by check-in and star selection calls.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class StarActionResponse(
    val result: Int
) : QianyanResponse()
