/*
 * Gson model for a list of recommended users.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * result may be null rather than empty, so callers must check it.
 */
@Keep
data class UserRecommendListResponse(val result: List<User>?) : QianyanResponse()
