/*
 * Holds gift logs read from the gift_logs key, plus a count, inside QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DiaryGiftListResponse(
    @SerializedName("gift_logs") val list: List<GiftLog>,
    val count: Int
) : QianyanResponse()
