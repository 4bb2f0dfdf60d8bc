/*
 * Wraps a list of hot-search entries as the result of a QianyanResponse, with each entry's
 * snake_case JSON keys mapped to properties by Gson.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class HotSearchListResponse(
    val result: List<HotSearchItem>
) : QianyanResponse() {

    @Keep
    data class HotSearchItem(
        @SerializedName("title_name")
        val name: String,
        @SerializedName("search_index")
        val index: Int,
        @SerializedName("icon_url")
        val iconUrl: String,
        @SerializedName("search_url")
        val searchUrl: String
    )
}
