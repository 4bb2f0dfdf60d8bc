package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建群聊的结果：云信群 tid.
 */
@Keep
data class CreateGroupChatResponse(
    val id: Int = 0,
    val tid: String = "",
    val name: String = "",
) : QianyanResponse()
