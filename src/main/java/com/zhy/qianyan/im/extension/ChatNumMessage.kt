/*
 * Custom attachment of type ChatNumMessage that carries a single integer "num" to and from JSON.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class ChatNumMessage() : CustomAttachment(CustomAttachmentType.ChatNumMessage)  {
    var num = 0
    /**
     * A missing "num" keeps the current value, which starts at 0.
     */
    override fun parseData(data: JSONObject) {
        if (data.has("num")) {
            num = data.getInt("num")
        }
    }

    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("num", num)
        return jsonObject
    }

}
