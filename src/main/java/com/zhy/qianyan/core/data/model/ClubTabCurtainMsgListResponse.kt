package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团页的幕布消息.
 */
@Keep
data class ClubTabCurtainMsgListResponse(
    val result: List<ClubMsgInfo> = emptyList(),
) : QianyanResponse()
