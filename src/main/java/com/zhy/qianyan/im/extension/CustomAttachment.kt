package com.zhy.qianyan.im.extension

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

/**
 * 自定义消息基类
 */
abstract class CustomAttachment(val type: CustomAttachmentType) : MessageContent(), MsgAttachment {

    /**
     * 解析附加消息
     */
    fun fromJson(data: JSONObject) {
        parseData(data)
    }

    /**
     * 打包附加消息
     */
    override fun toJson(send: Boolean): String {
        // The send flag is ignored, so every call produces the same JSON through
        // CustomAttachParser.packData.
        return CustomAttachParser.packData(type, packData())
    }

    /** The same message in a RongCloud conversation (the React Native version's chat): its JSON. */
    override fun encode(): ByteArray = toJson(false).toByteArray()

    protected abstract fun parseData(data: JSONObject)

    protected abstract fun packData(): JSONObject
}
