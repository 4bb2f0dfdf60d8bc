/*
 * Holds the basic user profile fields for showing an avatar; the class and every property are
 * open, so subclasses can override them.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
open class AvatarUser(
    open val userId: Int,
    open val nickname: String,
    open val avatar: String,
    open val level: Int,
    open val suffixLevel: Int,
    open val sex: Int,
    open val vip: Int
)
