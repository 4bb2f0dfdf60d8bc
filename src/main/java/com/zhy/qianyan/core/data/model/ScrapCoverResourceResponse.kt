package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐封面资源.
 */
@Keep
class ScrapCoverResourceResponse(
    val list: List<Cover> = emptyList(),
) : QianyanResponse()
