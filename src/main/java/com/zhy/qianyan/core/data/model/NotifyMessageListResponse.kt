package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 更新消息的一页.
 */
@Keep
data class NotifyMessageListResponse(
    val list: List<NotifyMessage> = emptyList(),
) : QianyanResponse()
