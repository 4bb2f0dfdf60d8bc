package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * The list arrives under result, and each item maps its own JSON keys.
 */
@Keep
data class HotSearchListResponse(
    val result: List<HotSearchItem>
) : QianyanResponse() {

    @Keep
    data class HotSearchItem(
        @JsonFieldName("title_name")
        val name: String,
        @JsonFieldName("search_index")
        val index: Int,
        @JsonFieldName("icon_url")
        val iconUrl: String,
        @JsonFieldName("search_url")
        val searchUrl: String
    )
}
