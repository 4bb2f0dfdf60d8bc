/*
 * Wraps a single message string for the QYVipMessage attachment type. A payload without the
 * message key leaves it empty.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class QYVipMessage : CustomAttachment(CustomAttachmentType.QYVipMessage) {

    var message = ""

    override fun parseData(data: JSONObject) {
        if (data.has("message")) {
            message = data.getString("message")
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("message", message)
        return data
    }
}
