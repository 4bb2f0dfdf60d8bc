package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 糖豆明细的一页.
 */
@Keep
data class CandyHistoryResponse(
    @SerializedName("candy_logs")
    val candyLogs: List<HistoryInfo>? = null,
) : QianyanResponse()
