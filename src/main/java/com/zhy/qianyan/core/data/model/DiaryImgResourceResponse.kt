package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 日记配图资源.
 */
@Keep
class DiaryImgResourceResponse(
    val list: List<DiaryImgRes>? = null,
) : QianyanResponse()
