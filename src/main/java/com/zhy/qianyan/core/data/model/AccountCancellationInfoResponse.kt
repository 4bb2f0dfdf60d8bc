package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class AccountCancellationInfoResponse(
    @JsonFieldName("user_id")
    val userId: Int,
    val status: Int,
    val userBindPhone: String
): QianyanResponse()
