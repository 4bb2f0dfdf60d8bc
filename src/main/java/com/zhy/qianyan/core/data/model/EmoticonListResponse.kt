package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 表情的一页, 取自 "result" 字段.
 */
@Keep
data class EmoticonListResponse(
    @SerializedName("result")
    val list: List<Emoticon> = emptyList(),
) : QianyanResponse()
