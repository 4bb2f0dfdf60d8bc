/*
 * Response whose JSON "tids" array Gson reads into a list of IMId.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetIMIdResponse(
    @SerializedName("tids")
    val list: List<IMId>
) : QianyanResponse()
