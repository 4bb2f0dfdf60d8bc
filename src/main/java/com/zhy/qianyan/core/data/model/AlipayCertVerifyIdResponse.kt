package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class AlipayCertVerifyIdResponse(
    @JsonFieldName("verify_id")
    val verifyId: String,
    @JsonFieldName("app_id")
    val appId: String
): QianyanResponse()
