package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 支付宝红包的初始参数.
 */
@Keep
class AlipayRedPacketInitParamResponse : QianyanResponse()
