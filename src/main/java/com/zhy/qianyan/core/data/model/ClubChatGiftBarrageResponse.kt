package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
/**
 * 俱乐部礼物弹幕列表响应，列表取自 "result" 字段。
 */
@Keep
data class ClubChatGiftBarrageResponse(
    @SerializedName("result")
    val list: List<ClubChatGiftBarrage>,
) : QianyanResponse()
