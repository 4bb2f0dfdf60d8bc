package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建话题的结果.
 */
@Keep
class CreateTalkResponse : ReminderResponse()
