package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/** The user fields that a user row of a list shows: the avatar's, and age, constellation and address. */
@Keep
class SimpleUser(
    userId: Int,
    nickname: String,
    avatar: String,
    level: Int,
    suffixLevel: Int,
    sex: Int,
    vip: Int,
    val age: Int,
    val constellation: String?,
    val address: String?,
) : AvatarUser(userId, nickname, avatar, level, suffixLevel, sex, vip)
