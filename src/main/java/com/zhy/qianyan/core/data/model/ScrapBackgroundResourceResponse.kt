package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Same shape as ScrapAnimResourceResponse. Only the @SerializedName key on list differs.
 */
@Keep
data class ScrapBackgroundResourceResponse(
    @SerializedName("bgs") val list: List<ScrapToolResource>,
    val type: Int
) : QianyanResponse() {
}
