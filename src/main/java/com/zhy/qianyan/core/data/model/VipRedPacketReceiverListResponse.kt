package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 会员红包的领取记录.
 */
@Keep
class VipRedPacketReceiverListResponse : QianyanResponse()
