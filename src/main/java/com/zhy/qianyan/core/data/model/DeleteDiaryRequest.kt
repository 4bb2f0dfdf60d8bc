/*
 * Deletion request pairing a mode with DiaryId entries sent under JSON key diarys.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeleteDiaryRequest(
    val mode: Int,
    @SerializedName("diarys") val list: List<DiaryId>
)
