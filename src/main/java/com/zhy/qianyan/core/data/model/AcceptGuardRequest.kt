/*
 * Pairs an owner id with a message id for accepting a guard.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class AcceptGuardRequest(
    val ownerId: Int,
    val msgId: Int
)
