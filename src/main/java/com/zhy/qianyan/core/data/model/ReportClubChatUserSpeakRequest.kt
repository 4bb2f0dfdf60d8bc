package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 上报群聊里的发言.
 */
@Keep
data class ReportClubChatUserSpeakRequest(
    val groupId: String,
)
