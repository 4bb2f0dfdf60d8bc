/*
 * Response listing brush resources from the JSON key pens, alongside an integer type.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class ScrapBrushResourceResponse(
    @SerializedName("pens")
    val list: List<ScrapBrushResource>,
    val type: Int
) : QianyanResponse()
