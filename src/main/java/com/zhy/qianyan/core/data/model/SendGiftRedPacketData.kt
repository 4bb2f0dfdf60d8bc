package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 发礼物红包的结果: the red packet's id and the text that the chat message carries.
 */
@Keep
class SendGiftRedPacketData(val data: SendGiftRedPacket) {
    @Keep
    class SendGiftRedPacket(val redId: Int, val content: String)
}
