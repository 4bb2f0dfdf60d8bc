package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 日记与手帐的混合列表的一页.
 */
@Keep
class DiaryScrapResponse(val data: List<DiaryScrapData> = emptyList()) : QianyanResponse()
