package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName

import androidx.annotation.Keep

/**
 * The diary ids go out as one list under the key diarys.
 */
@Keep
data class DeleteDiaryRequest(
    val mode: Int,
    @JsonFieldName("diarys") val list: List<DiaryId>
)
