/*
 * Wraps the virtual and entity tag lists under result as a QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GoodsTagsResponse(
    val result: GoodsTagsInfo,
) : QianyanResponse()
