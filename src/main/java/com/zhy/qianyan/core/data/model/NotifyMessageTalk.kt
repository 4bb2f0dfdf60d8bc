package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 通知消息所属的话题.
 */
@Keep
class NotifyMessageTalk
