package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 修改性别的确认.
 */
@Keep
class SexUpdateConfirmResponse(
    val result: String
) : QianyanResponse()
