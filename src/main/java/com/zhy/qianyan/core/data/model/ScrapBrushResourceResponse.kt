package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * The pens JSON key fills list, and type is carried alongside it.
 */
@Keep
data class ScrapBrushResourceResponse(
    @JsonFieldName("pens")
    val list: List<ScrapBrushResource>,
    val type: Int
) : QianyanResponse()
