/*
 * Response model that adds an integer result to the QianyanResponse base type.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class LikeResponse(
    val result: Int
) : QianyanResponse()
