package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐贴纸资源的一页.
 */
@Keep
data class ScrapStickerResourceResponse(
    val list: List<ScrapToolResource> = emptyList(),
) : QianyanResponse()
