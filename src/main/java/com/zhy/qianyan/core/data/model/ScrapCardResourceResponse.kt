/*
 * Response listing card entries, as ScrapToolResource, under JSON key cards, plus type.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class ScrapCardResourceResponse(
    @SerializedName("cards")
    val list: List<ScrapToolResource>,
    val type: Int
) : QianyanResponse()
