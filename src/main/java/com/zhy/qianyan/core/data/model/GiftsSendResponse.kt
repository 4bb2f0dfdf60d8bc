/*
 * Gson reads the JSON key gift_logs into giftLogs, alongside count, as a QianyanResponse subtype.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GiftsSendResponse(
    @SerializedName("gift_logs")
    val giftLogs: List<GiftLogInfo>,
    val count: Int
) : QianyanResponse()
