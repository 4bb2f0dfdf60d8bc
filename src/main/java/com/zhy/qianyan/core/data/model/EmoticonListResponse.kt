package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 表情的一页.
 */
@Keep
data class EmoticonListResponse(
    val list: List<Emoticon> = emptyList(),
) : QianyanResponse()
