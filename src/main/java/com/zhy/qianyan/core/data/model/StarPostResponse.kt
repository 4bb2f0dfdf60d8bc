/*
 * Wraps a single StarPost result in the shared QianyanResponse shape.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class StarPostResponse(
    val result: StarPost
) : QianyanResponse()
