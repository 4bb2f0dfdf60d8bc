/*
 * Request body holding the list of user ids for one batch call.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class BatchUserFocusRequest (
    val userIds: List<Int>
)
