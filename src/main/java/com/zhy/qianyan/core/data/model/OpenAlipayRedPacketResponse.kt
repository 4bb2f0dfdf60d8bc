package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 领取支付宝红包的结果.
 */
@Keep
class OpenAlipayRedPacketResponse : QianyanResponse()
