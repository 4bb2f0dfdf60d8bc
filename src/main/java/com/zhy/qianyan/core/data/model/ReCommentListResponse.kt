/*
 * Holds a page of Comment objects, read from the recomments key, plus a count.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class ReCommentListResponse(
    @SerializedName("recomments") val comments: List<Comment>,
    val count: Int,
) : QianyanResponse()
