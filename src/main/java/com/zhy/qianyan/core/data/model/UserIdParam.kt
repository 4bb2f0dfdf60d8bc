/*
 * Carries an optional user id, which stays null unless a caller passes one.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class UserIdParam(
    val userId: Int? = null,
)
