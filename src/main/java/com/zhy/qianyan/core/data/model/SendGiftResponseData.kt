package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 送礼的结果.
 */
@Keep
class SendGiftResponseData(val change: Change? = null)
