package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 未读消息数.
 */
@Keep
class MsgUnReadResponse(val result: List<ModeInfo> = emptyList()) : QianyanResponse()
