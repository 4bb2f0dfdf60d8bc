package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName

import androidx.annotation.Keep

/**
 * Emoticon ids are sent together as one list under emoticonIds.
 */
@Keep
data class DeleteEmoticonRequest(
    @JsonFieldName("emoticonIds") val list: List<Int>
)
