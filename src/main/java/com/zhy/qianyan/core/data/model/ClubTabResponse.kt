package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团页的数据.
 */
@Keep
data class ClubTabResponse(
    val result: ClubTab,
) : QianyanResponse()
