package com.zhy.qianyan.core.data.model

import json.JsonFieldName

import androidx.annotation.Keep

@Keep
data class DiaryGiftListResponse(
    @JsonFieldName("gift_logs") val list: List<GiftLog>,
    val count: Int
) : QianyanResponse()
