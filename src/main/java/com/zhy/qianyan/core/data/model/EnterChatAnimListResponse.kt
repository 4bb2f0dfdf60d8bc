package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 进房动画的一页.
 */
@Keep
class EnterChatAnimListResponse(
    val list: List<EnterChatAnim> = emptyList(),
) : QianyanResponse()
