package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 关注或粉丝的一页.
 */
@Keep
class FocusFriendResponse(
    val count: Int = 0,
    val users: List<User> = emptyList(),
) : QianyanResponse()
