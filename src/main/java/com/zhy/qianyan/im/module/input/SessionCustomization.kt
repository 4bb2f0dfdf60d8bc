package com.zhy.qianyan.im.module.input

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * What a session adds to its input panel: the attachment of a sticker picked in the emoticon picker.
 */
interface SessionCustomization {
    fun createStickerAttachment(categoryName: String, stickerName: String): MsgAttachment
}
