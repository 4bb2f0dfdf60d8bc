package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import T4.b_2

/**
 * 俱乐部礼物弹幕列表响应，列表取自 "result" 字段。
 */
@Keep
data class ClubChatGiftBarrageResponse(
    @b_2("result")
    val list: List<ClubChatGiftBarrage>,
) : QianyanResponse()
