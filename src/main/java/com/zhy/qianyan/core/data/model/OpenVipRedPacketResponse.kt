package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 领取会员红包的结果.
 */
@Keep
class OpenVipRedPacketResponse : QianyanResponse()
