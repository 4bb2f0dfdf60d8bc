/*
 * Converts the QYTopicPkOverMessage attachment, with its message, content, status and projectId,
 * to and from JSON. Each field is read only if its key exists, and all four are always written
 * back.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class QYTopicPkOverMessage : CustomAttachment(CustomAttachmentType.QYTopicPkOverMessage) {

   var message = ""
    var content = ""
    var status = 0
    /**
     * Unlike in QYCommentMessage, projectId here is a String: it is read with getString and
     * written as a JSON string.
     */
    var projectId = ""

    override fun parseData(data: JSONObject) {
        if (data.has("message")) {
            message = data.getString("message")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
        if (data.has("status")) {
            status = data.getInt("status")
        }
        if (data.has("projectId")) {
            projectId = data.getString("projectId")
        }

    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("message", message)
        data.put("content", content)
        data.put("status", status)
        data.put("projectId", projectId)
        return data
    }
}
