/*
 * Holds a star id and an optional inviter id, which defaults to null.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class StarBecomeFans(
        val starId: Int,
        val inviteId: Int? = null
)
