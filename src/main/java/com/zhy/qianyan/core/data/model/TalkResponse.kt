/*
 * Gson reads list from either JSON key result or talks.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TalkResponse(
    @SerializedName(value = "result", alternate = ["talks"])
    val list: List<Talk>,
) : QianyanResponse()
