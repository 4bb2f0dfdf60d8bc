package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 领取糖豆的回复.
 */
@Keep
class CandyGainResponse(val balance: Int? = null) : QianyanResponse()
