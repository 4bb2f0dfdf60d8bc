package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * The cards JSON key fills a list of ScrapToolResource.
 */
@Keep
data class ScrapCardResourceResponse(
    @JsonFieldName("cards")
    val list: List<ScrapToolResource>,
    val type: Int
) : QianyanResponse()
