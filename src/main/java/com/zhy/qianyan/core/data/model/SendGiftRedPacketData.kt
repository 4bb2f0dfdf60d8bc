package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 发礼物红包的结果.
 */
@Keep
class SendGiftRedPacketData
