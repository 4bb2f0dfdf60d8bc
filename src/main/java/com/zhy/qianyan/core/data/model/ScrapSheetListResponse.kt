package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐页的一页.
 */
@Keep
data class ScrapSheetListResponse(
    val list: List<Scrap> = emptyList(),
    val total: Int = 0,
) : QianyanResponse()
