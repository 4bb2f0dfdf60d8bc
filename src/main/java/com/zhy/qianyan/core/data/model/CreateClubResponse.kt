package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 创建社团的回复.
 */
@Keep
data class CreateClubResponse(
    val clubId: Int = 0,
) : QianyanResponse()
