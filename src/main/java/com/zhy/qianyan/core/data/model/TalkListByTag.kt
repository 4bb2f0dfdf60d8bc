package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 按标签分组的话题.
 */
@Keep
data class TalkListByTag(
    val tagId: Int,
    val tagName: String,
    val talkList: List<TalkInfo>
)
