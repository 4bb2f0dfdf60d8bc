package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 关注的用户.
 */
@Keep
class FocusUserListResponse(
    val result: List<User>? = null,
) : QianyanResponse()
