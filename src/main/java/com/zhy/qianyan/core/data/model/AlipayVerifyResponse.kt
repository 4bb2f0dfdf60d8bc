package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 支付宝实名校验的回复.
 */
@Keep
class AlipayVerifyResponse : QianyanResponse()
