package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐标签资源.
 */
@Keep
data class ScrapTagResourceResponse(
    val list: List<ScrapTag> = emptyList(),
) : QianyanResponse()
