package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 广告位.
 */
@Keep
class GetAdverResponse(val result: List<RegionItem> = emptyList()) : QianyanResponse()
