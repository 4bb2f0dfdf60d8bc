/*
 * Gson fills pieceLogs from the JSON key piece_logs and count from count, as a QianyanResponse
 * subtype.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GiftsReceivedResponse(
    @SerializedName("piece_logs")
    val pieceLogs: List<BagGiftInfo>,
    val count: Int
) : QianyanResponse()
