/*
 * Holds a type plus an optional tag id, talk info and label, all null by default.
 */
package com.zhy.qianyan.core.data.bean

import androidx.annotation.Keep
import com.zhy.qianyan.core.data.model.TalkInfo

@Keep
data class TalkBean(
    val type: Int,
    val tagId: Int? = null,
    val talkInfo: TalkInfo? = null,
    val label: String? = null,
)
