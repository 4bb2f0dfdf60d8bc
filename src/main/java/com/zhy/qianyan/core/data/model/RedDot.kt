package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 消息页的一个红点.
 */
@Keep
class RedDot
