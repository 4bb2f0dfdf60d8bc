package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class ReCommentListResponse(
    @JsonFieldName("recomments") val comments: List<Comment>,
    val count: Int,
) : QianyanResponse()
