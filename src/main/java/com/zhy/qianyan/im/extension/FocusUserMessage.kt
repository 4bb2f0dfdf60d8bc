/*
 * Holds a single content string. A missing "content" key leaves it empty, and packData writes it
 * back under the same key.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

/**
 * 自定义关注用户信息
 */
class FocusUserMessage : CustomAttachment(CustomAttachmentType.FocusUserMessage) {

    var content = ""

    override fun parseData(data: JSONObject) {
        if (data.has("content")) this.content = data.getString("content")
    }

    override fun packData(): JSONObject {
        val obj = JSONObject()
        obj.put("content", content)
        return obj
    }
}
