package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 用户搜索的一页.
 */
@Keep
class SearchUserResponse(val list: List<User> = emptyList()) : QianyanResponse()
