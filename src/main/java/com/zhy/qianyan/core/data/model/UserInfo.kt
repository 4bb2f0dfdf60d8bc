package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Carries only the id, read from the "user_id" key.
 */
@Keep
data class UserInfo(
    @JsonFieldName("user_id")
    val userId: Int
)
