/*
 * One page of star posts plus the server's curTime, on top of QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class StarPostListResponse(
    @SerializedName("curTime")
    val currentTime: Int,
    val result: List<StarPost>
) : QianyanResponse()
