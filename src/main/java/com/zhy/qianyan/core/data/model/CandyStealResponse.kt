package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 偷糖豆的回复.
 */
@Keep
class CandyStealResponse(val balance: Int? = null) : QianyanResponse()
