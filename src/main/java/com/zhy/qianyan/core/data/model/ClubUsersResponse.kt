package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团成员的一页.
 */
@Keep
data class ClubUsersResponse(
    val clubUsers: List<ClubUsers> = emptyList(),
) : QianyanResponse()
