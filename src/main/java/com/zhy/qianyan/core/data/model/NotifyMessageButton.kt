package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 通知消息的按钮.
 */
@Keep
class NotifyMessageButton
