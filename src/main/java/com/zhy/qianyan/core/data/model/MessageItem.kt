package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团动态的一条: a tag and the coloured pieces of its text, as the club pages' flipper shows it.
 */
@Keep
data class MessageItem(
    val tagName: String,
    val contentList: List<ClubChatGiftBarrageContent>,
)
