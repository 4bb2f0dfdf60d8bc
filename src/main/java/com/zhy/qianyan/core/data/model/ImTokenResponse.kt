/*
 * Extends QianyanResponse with a single string result field.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ImTokenResponse(
    val result: String
) : QianyanResponse()
